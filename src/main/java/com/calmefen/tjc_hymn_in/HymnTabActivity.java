/*
 * Builds the app's main screen as a two-tab host, Search and Playlist, each tab running its own
 * activity, and starts an update check through the shared TjcHymnApp object. The check reports
 * back by posting String messages to this activity's Handler. The handler turns those messages
 * into toasts, or into a yes/no dialog that can open the apps page in a browser. onCreate fixes
 * the order: get_sd_path runs before the tabs are created, and check_update runs only after the
 * tabs exist, receiving the handler.
 */
package com.calmefen.tjc_hymn_in;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.TabHost;
import android.widget.Toast;

public class HymnTabActivity extends TabActivity {
	
	TjcHymnApp app;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    app = (TjcHymnApp) getApplication();
	    app.get_sd_path();
	    
	    // The activity is kept as a Context because the handler's AlertDialog needs an activity
	    // window; an application context cannot show a dialog.
	    context = this;
	    
	    setContentView(R.layout.tab_activity);
	    
	    initView();
	    // The handler is created when this activity is constructed on the main thread, so messages
	    // posted from any thread are processed on the UI thread, where toasts and dialogs are
	    // allowed.
	    app.check_update(handler);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu item carries an intent, so the default menu handling starts About without an
		// onOptionsItemSelected override; returning true makes the menu show.
		menu.add("About").setIntent(new Intent(this, About.class));
		return true;
	}
	
	// Handler for showing message
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Each message must carry a non-null String in obj; another type throws
			// ClassCastException and null fails on equals.
			final String msg_str = (String)msg.obj;
			
			// The start message shows nothing, and unrecognised strings fall through every branch
			// and are ignored.
			if( msg_str.equals("check_update_start") ){
			}else if( msg_str.equals("fail_open_file") ){
				Toast.makeText(getApplicationContext(), "Fail open file while checking update", Toast.LENGTH_SHORT).show();
			}else if( msg_str.equals("fail_download_file") ){
				Toast.makeText(getApplicationContext(), "Fail download file while checking update", Toast.LENGTH_SHORT).show();
			}else if( msg_str.equals("check_update_done") ){
				Toast.makeText(getApplicationContext(), "Update checking finished", Toast.LENGTH_SHORT).show();
			}else if( msg_str.equals("update_needed")){
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        // which is the button constant, and the same listener serves both buttons.
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				            //Yes button clicked
				        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.church.example")));
				            break;

				        case DialogInterface.BUTTON_NEGATIVE:
				            //No button clicked
				            break;
				        }
				    }
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Update available, go for update ?").setPositiveButton("YES", dialogClickListener)
				    .setNegativeButton("NO", dialogClickListener).show();
			}

		}
	};
	
    void initView(){
    	// Each tab's content is an Intent, so the TabHost launches and embeds a separate activity
    	// per tab instead of switching views.
    	TabHost thost = this.getTabHost();
    	// tab1
    	Intent inte = new Intent();
    	inte.setClass(this, TjcHymnActivity.class);
    	TabHost.TabSpec ts1 = thost.newTabSpec("tab1");
    	ts1.setContent(inte);
    	ts1.setIndicator("Search", getResources().getDrawable(R.drawable.find_tab)); 
    	thost.addTab(ts1);
    	// tab2
    	Intent inte1 = new Intent();
    	inte1.setClass(this, PlaylistIndexActivity.class);
    	TabHost.TabSpec ts2 = thost.newTabSpec("tab2");
    	ts2.setContent(inte1);
    	ts2.setIndicator("Playlist", getResources().getDrawable(R.drawable.playlist_tab)); 
    	thost.addTab(ts2);
    
    	// Index 0 is the first tab added, Search, so the app opens on search.
    	thost.setCurrentTab(0);
    }
}

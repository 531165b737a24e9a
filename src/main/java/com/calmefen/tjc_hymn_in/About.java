/*
 * Shows the About screen, whose two buttons hand off to other apps through implicit intents: one
 * starts an email message to support, the other opens the church website in a browser.
 */
package com.calmefen.tjc_hymn_in;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class About extends Activity {
	TjcHymnApp app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The application object is cast to TjcHymnApp, so the manifest must declare that class as
		// the application or this cast throws.
		app = (TjcHymnApp) getApplication();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		final Button button_support_email = findViewById(R.id.button_support_email);
		button_support_email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Send email to support
				Uri uri = Uri.parse("mailto:support@hymns.example");
				// ACTION_SENDTO with a mailto URI offers only apps that handle email; if none is
				// installed, startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_SENDTO, uri));
			}
		});

		final Button button_tjc_website = findViewById(R.id.button_tjc_website);
		button_tjc_website.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go to the church website
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.church.example")));
			}
		});
	}
}

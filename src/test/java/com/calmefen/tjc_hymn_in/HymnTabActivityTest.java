/*
 * Robolectric tests that launch the app's launcher activity against a local HTTP server serving
 * the version file. They then check the tabs, the About screen's intents and the toast or dialog
 * each update-check outcome produces.
 */
package com.calmefen.tjc_hymn_in;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.TabHost;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HymnTabActivityTest {
	// Starts the launcher with a local version file (none if null); waits for the outcome
	HymnTabActivity start(String version) throws Exception {
		// Port 0 lets the system pick a free port, which is then read back for the update URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// With no context registered, the server answers 404, openStream throws and the check
		// reports a failed download.
		if (version != null) server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		server.start();
		TjcHymnApp app = (TjcHymnApp) RuntimeEnvironment.getApplication();
		app.update_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt";
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		int toasts = ShadowToast.shownToastCount();
		// Whatever activity the manifest marks as launcher is built and set up, which starts the
		// update check.
		Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		// Polls for up to 500 ten-millisecond rounds until a new toast or any dialog appears,
		// idling the main looper so the worker thread's Handler messages are delivered.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		return (HymnTabActivity) activity;
	}

	void assert_started(Activity activity, String action, String data) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	@Test
	public void starts_tab_screen() throws Exception {
		TabHost tabs = start("1").getTabHost();
		assertEquals("tab1", tabs.getCurrentTabTag());
		for (String[] tab : new String[][] { { "tab1", "Search", "TjcHymnActivity" }, { "tab2", "Playlist", "PlaylistIndexActivity" } }) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			// getShortClassName returns a leading dot for classes in the app's package, so
			// substring(1) drops it.
			assertEquals(tab[2], shadowOf(spec).getContentAsIntent().getComponent().getShortClassName().substring(1));
		}
	}

	@Test
	public void about_item_and_buttons() throws Exception {
		HymnTabActivity activity = start("1");
		// Triggers options menu item 0, which is expected to start the About activity.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		about.findViewById(R.id.button_support_email).performClick();
		assert_started(about, Intent.ACTION_SENDTO, "mailto:support@hymns.example");
		about.findViewById(R.id.button_tjc_website).performClick();
		assert_started(about, Intent.ACTION_VIEW, "http://www.church.example");
	}

	@Test
	public void higher_version_offers_update() throws Exception {
		HymnTabActivity activity = start("2");
		// A served version of 2 is above the installed one, so a dialog appears, and its positive
		// button should open the download page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assert_started(activity, Intent.ACTION_VIEW, "http://apps.church.example");
	}

	@Test
	public void update_check_outcomes() throws Exception {
		start(null);
		assertEquals("Fail download file while checking update", ShadowToast.getTextOfLatestToast());
		// "x" downloads fine but fails parseInt, so the failure is reported as opening the file.
		start("x");
		assertEquals("Fail open file while checking update", ShadowToast.getTextOfLatestToast());
		start("1");
		assertEquals("Update checking finished", ShadowToast.getTextOfLatestToast());
	}
}

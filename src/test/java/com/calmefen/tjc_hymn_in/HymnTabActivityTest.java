package com.calmefen.tjc_hymn_in;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HymnTabActivityTest {
	// Starts the manifest's launcher
	HymnTabActivity start() throws Exception {
		TjcHymnApp app = (TjcHymnApp) RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		return (HymnTabActivity) activity;
	}

	void assert_started(Activity activity, String action, String data) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	@Test
	public void starts_tab_screen() throws Exception {
		TabHost tabs = start().getTabHost();
		assertEquals("tab1", tabs.getCurrentTabTag());
		for (String[] tab : new String[][] { { "tab1", "Search", "TjcHymnActivity" }, { "tab2", "Playlist", "PlaylistIndexActivity" } }) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			assertEquals(tab[2], shadowOf(spec).getContentAsIntent().getComponent().getShortClassName().substring(1));
		}
	}

	@Test
	public void about_item_and_buttons() throws Exception {
		HymnTabActivity activity = start();
		activity.getWindow().performPanelIdentifierAction(0, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		about.findViewById(R.id.button_support_email).performClick();
		assert_started(about, Intent.ACTION_SENDTO, "mailto:support@hymns.example");
		about.findViewById(R.id.button_tjc_website).performClick();
		assert_started(about, Intent.ACTION_VIEW, "http://www.church.example");
	}
}

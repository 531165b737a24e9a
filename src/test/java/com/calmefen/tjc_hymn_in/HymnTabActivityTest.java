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
}

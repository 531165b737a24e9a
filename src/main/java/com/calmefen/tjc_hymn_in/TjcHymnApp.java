package com.calmefen.tjc_hymn_in;

import android.app.Application;

public class TjcHymnApp extends Application {
	String sd_path;

	public String get_sd_path() {
		sd_path = getExternalFilesDir(null).getPath();
		return sd_path;
	}
}

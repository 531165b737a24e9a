/*
 * Checks for a newer app version on a background thread. It downloads a version file into sd_path,
 * reads its first line as an integer and compares that with the installed versionCode. It reports
 * a start message and then one outcome string to the caller's Handler. sd_path is set only by
 * get_sd_path, so that must run before check_update.
 */
package com.calmefen.tjc_hymn_in;

import android.app.Application;
import android.os.Handler;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TjcHymnApp extends Application {
	String sd_path;
	String update_url = "http://apps.church.example/version.txt";

	public String get_sd_path() {
		sd_path = getExternalFilesDir(null).getPath();
		return sd_path;
	}

	public void check_update(final Handler handler) {
		new Thread() {
			public void run() {
				handler.obtainMessage(0, "check_update_start").sendToTarget();
				String result = "fail_download_file";
				File file = new File(sd_path, "version.txt");
				try (InputStream in = new URL(update_url).openStream()) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					// result moves forward after each step that succeeds, so a thrown exception
					// leaves it naming the step that failed.
					result = "fail_open_file";
					int version = Integer.parseInt(Files.readAllLines(file.toPath()).get(0));
					// For example, a file holding "2" against versionCode 1 gives "update_needed".
					result = version > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode ? "update_needed" : "check_update_done";
				} catch (Exception e) {
					// result names the step that failed
				}
				handler.obtainMessage(0, result).sendToTarget();
			}
		}.start();
	}
}

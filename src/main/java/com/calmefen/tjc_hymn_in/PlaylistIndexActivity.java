/*
 * An empty activity that adds nothing to the platform's default Activity.
 */
package com.calmefen.tjc_hymn_in;

import android.app.Activity;

public class PlaylistIndexActivity extends Activity {
}

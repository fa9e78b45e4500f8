// Stand-in for the app runtime's shared preferences library (not the original): Android's
// SharedPreferences.
package ariagp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class AriaSharedPreferences {
	private SharedPreferences prefs;

	/** An empty name is the app's default preferences file. */
	public void Initialize(String name) {
		prefs = BA.applicationContext.getSharedPreferences(name.length() == 0 ? BA.applicationContext.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
	}

	public int GetInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void SaveInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}
}

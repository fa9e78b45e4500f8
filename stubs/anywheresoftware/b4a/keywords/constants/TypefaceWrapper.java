// Stand-in for the app runtime (not the original): typefaces. The runtime's icon font is missing
// art, so the default typeface stands in for it.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static Typeface getMATERIALICONS() {
		return Typeface.DEFAULT;
	}

	public static Typeface LoadFromAssets(String file) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
	}
}

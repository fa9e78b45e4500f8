// Stand-in for the app runtime (not the original): gravity constants, Android's values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
}

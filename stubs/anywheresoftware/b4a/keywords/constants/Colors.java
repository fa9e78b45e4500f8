// Stand-in for the app runtime (not the original): colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int White = 0xffffffff;
	public static final int Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return 0xff000000 | r << 16 | g << 8 | b;
	}
}

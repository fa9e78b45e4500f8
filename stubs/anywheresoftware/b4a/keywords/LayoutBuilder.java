// Stand-in for the app runtime (not the original): loads a layout file, runs its designer script
// and binds its views to the activity's fields.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale;

	public static class ViewWrapperAndAnchor {
		@SuppressWarnings("rawtypes")
		public ViewWrapper vw;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place, size and text size by 1 + rate x (this screen's diagonal relative
	 * to a 320 x 480 scale-1 screen, minus 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * (Math.hypot(width / scale, height / scale) / Math.hypot(320, 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * factor));
			w.setTop((int) (w.getTop() * factor));
			w.setWidth((int) (w.getWidth() * factor));
			w.setHeight((int) (w.getHeight() * factor));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
			}
		}
	}

	/** Adds the views of res/layout/<name>.xml (tagged with their names) to the activity, places them
	 * with designerscripts.LS_<name>, sets each into the activity's field _<name> and raises
	 * <name>_click on its clicks. */
	public static void loadLayout(String name, BA ba) throws Exception {
		ViewGroup parent = ba.vg;
		String pkg = parent.getContext().getPackageName();
		// The runtime reads the layout from <name>.bal in the assets, not from an Android layout
		// resource.
		LayoutInflater.from(parent.getContext()).inflate(parent.getResources().getIdentifier(name, "layout", pkg), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		collect(parent, views);
		width = parent.getWidth();
		height = parent.getHeight();
		scale = Common.Density;
		Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, scale);
		for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			Field f = ba.activity.getClass().getField("_" + e.getKey());
			ViewWrapper<View> w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
			w.innerInitialize(ba, e.getKey(), (View) e.getValue().vw.getObject());
			f.set(ba.activity, w);
		}
	}

	private static void collect(ViewGroup group, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getTag() != null) {
				ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
				a.vw = new ViewWrapper<View>();
				a.vw.setObject(v);
				views.put((String) v.getTag(), a);
			}
			if (v instanceof ViewGroup)
				collect((ViewGroup) v, views);
		}
	}
}

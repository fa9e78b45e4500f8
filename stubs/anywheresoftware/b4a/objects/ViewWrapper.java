// Stand-in for the app runtime (not the original): the base of the view wrappers. A view's place
// is its BALayout.LayoutParams; a click raises <event>_click.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public void innerInitialize(final BA ba, String eventName, T view) {
		setObject(view);
		final String event = eventName.toLowerCase(BA.cul) + "_click";
		if (eventName.length() > 0)
			view.setOnClickListener(v -> ba.raiseEvent(v, event));
	}

	/** The view's LayoutParams, as BALayout's when it had none or others. */
	BALayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public int getLeft() {
		return place().left;
	}

	public int getTop() {
		return place().top;
	}

	public int getWidth() {
		return place().width;
	}

	public int getHeight() {
		return place().height;
	}

	public void setLeft(int left) {
		place().left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		place().top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		place().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		place().height = height;
		getObject().requestLayout();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}
}

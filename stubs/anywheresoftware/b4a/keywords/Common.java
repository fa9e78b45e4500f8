// Stand-in for the app runtime (not the original): the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	public static float Density = 1;
	public static final Object Null = null;

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		ba.addWait(event, rsub, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(() -> rsub.resumeUnchecked(ba, null), milliseconds);
	}

	/** The process BA of a module, or null while the module has not been created. */
	public static BA moduleBA(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the sub later; a service that is not created yet is started and called once it is. */
	public static void CallSubDelayed(BA ba, Object module, String sub) {
		final Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
		final String event = sub.toLowerCase(BA.cul);
		boolean service = Service.class.isAssignableFrom(cls);
		if (service && moduleBA(cls) == null)
			BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
		// An activity that is not created yet is never started here, so the call is dropped; the
		// runtime's CallSubDelayed starts the activity and calls the sub once it is running.
		BA.handler.post(new Runnable() {
			public void run() {
				BA target = moduleBA(cls);
				if (target != null)
					target.raiseEvent2(null, true, event, false);
				else if (service)
					BA.handler.postDelayed(this, 5);
			}
		});
	}

	public static boolean IsPaused(BA ba, Object module) {
		BA target = moduleBA((Class<?>) module);
		return target == null || target.isActivityPaused();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** Shows a dialog; its answer (or CANCEL when it is dismissed) is raised as msgbox_result. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final int[] answer = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
		// The icon argument is never shown here; the runtime puts it in the dialog's title.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activityBA().context).setMessage(message).setCancelable(cancelable);
		if (title.length() > 0)
			b.setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		b.setOnDismissListener(d -> BA.handler.post(() -> ba.raiseEvent(null, "msgbox_result", answer[0])));
		Msgbox.show(b.create());
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static class LayoutValues {
		final DisplayMetrics dm;

		LayoutValues(DisplayMetrics dm) {
			this.dm = dm;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.activityBA().vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.activityBA().vg.getHeight() * percent / 100);
	}

	/** Starts a module class, a module by name (such as "main") or an Intent. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(BA.applicationContext, (Class<?>) activity);
		else
			i = new Intent(BA.applicationContext, Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul)));
		BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, file)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	public static void LogImpl(String id, String message, int color) {
		// The colour is ignored here and every message goes to Log.i; the runtime shows it in that
		// colour in its log.
		Log.i("B4A", message);
	}
}

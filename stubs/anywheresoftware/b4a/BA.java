// Stand-in for the app runtime (not the original): a module's subs are its static methods
// _name, raised as events by lower-case name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final BALayout vg;
	public final Activity activity;
	public final BA processBA;
	public Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public SharedProcessBA sharedProcessBA = new SharedProcessBA();
	private final ArrayList<Object[]> waits = new ArrayList<Object[]>();
	private boolean paused;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String pkg, String cls) {
		applicationContext = context.getApplicationContext();
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		if (processBA != null)
			sharedProcessBA = processBA.sharedProcessBA;
	}

	/** The BA that holds the subs, waits and pause state: the process BA of an activity BA. */
	BA owner() {
		return processBA != null ? processBA : this;
	}

	/** The current activity's BA, or this one when no activity has been laid out. */
	public BA activityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a != null ? a : this;
	}

	public static abstract class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		public void resumeUnchecked(BA ba, Object[] result) {
			try {
				resume(ba, result);
			} catch (Exception e) {
				throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
			}
		}
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return owner().htSubs.containsKey(sub);
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return owner().paused;
	}

	public void addWait(String event, ResumableSub rsub, Object senderFilter) {
		owner().waits.add(new Object[] {event.toLowerCase(cul), rsub, senderFilter});
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** A waiting resumable sub takes the event in place of the sub; while paused, events drop. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA o = owner();
		event = event.toLowerCase(cul);
		if (o.paused && !allowDuringPause)
			return null;
		for (Object[] w : o.waits) {
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				o.waits.remove(w);
				((ResumableSub) w[1]).resumeUnchecked(o, params);
				return null;
			}
		}
		Method m = o.htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub not found: " + event);
			return null;
		}
		try {
			return m.invoke(null, params == null ? new Object[m.getParameterCount()] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	/**
	 * Empty in this stub, so an activity result is dropped here; the runtime's BA passes it on to
	 * the object that started the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
	}

	public Exception getLastException() {
		return owner().lastException;
	}

	/**
	 * Always false in this stub; the runtime's BA gives true when the app runs in the rapid
	 * debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}
}

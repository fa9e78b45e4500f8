// Stand-in for the app runtime (not the original): service helpers, and the starter service's
// part in starting the process.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Hands an uncaught error to the starter's application_error; when it returns false the
	 * previous handler gets it as before. */
	public static void init() {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			Object handled = null;
			try {
				BA starter = Common.moduleBA(Class.forName(BA.applicationContext.getPackageName() + ".starter"));
				B4AException e = new B4AException();
				e.setObject(error instanceof Exception ? (Exception) error : new Exception(error));
				handled = starter.raiseEvent2(null, true, "application_error", false, e, Log.getStackTraceString(error));
			} catch (ReflectiveOperationException | RuntimeException ignored) {
			}
			if (!Boolean.TRUE.equals(handled) && previous != null)
				previous.uncaughtException(thread, error);
		});
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		/** Set once the starter service has been created in this process. */
		static boolean created;
		static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/** Until the starter service exists it is started, and the runnable waits for it. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean service) {
			if (created)
				return true;
			waiting.add(waitForLayout);
			Context c = BA.applicationContext;
			c.startService(new Intent().setClassName(c, c.getPackageName() + ".starter"));
			return false;
		}

		public static void runWaitForLayouts() {
			created = true;
			for (Runnable r : waiting)
				BA.handler.post(r);
			waiting.clear();
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (created)
				handleStart.run();
			return created;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		/** The runnables are dropped once run, so there is nothing left to remove. */
		public static void removeWaitForLayout() {
		}

		/** The intent received by the starter's receiver, else the starting intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
	}
}

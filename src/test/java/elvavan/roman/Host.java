/*
 * Drives the app under Robolectric. Each Host begins a fresh process by clearing static fields,
 * and launch opens main. Every tap, Back or choice then runs pump, which advances the main looper
 * and turns the starts Robolectric recorded into created services and activities. Only one
 * activity is tracked in current: starting another pauses and stops it, and destroys it if it is
 * finishing. Intents without a component are kept in external instead of being started. screen and
 * texts render the visible dialogs and the activity as lines of text, which the tests match
 * against.
 */
package elvavan.roman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in Robolectric as Android would: a new process, the launcher activity, and the
 * services and activities that the app starts (Robolectric alone only records those). A user's
 * taps, Back key and dialog answers go through the views.
 */
public class Host {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One controller per service class, so a service is created once and later starts only call
	 * startCommand.
	 */
	final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
	/** Intents for other apps, such as the store page. */
	final List<Intent> external = new ArrayList<>();
	ActivityController<? extends Activity> current;

	/** A new process: the app's and the runtime's static state starts over. */
	Host() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, namayesh.class, starter.class, firebasemessaging.class,
				ServiceHelper.StarterHelper.class, Msgbox.class, ConsentManager.class})
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) || f.isSynthetic())
					continue;
				f.setAccessible(true);
				if (!Modifier.isFinal(m))
					f.set(null, f.getType().isPrimitive() ? Array.get(Array.newInstance(f.getType(), 1), 0) : null);
				else if (f.get(null) instanceof Collection)
					((Collection<?>) f.get(null)).clear();
			}
		// These start true in their declarations, which the reset above turned to false.
		main.isFirst = namayesh.isFirst = true;
	}

	/** Starts the launcher activity. */
	Host launch() {
		start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, main.class));
		return this;
	}

	Activity activity() {
		return current.get();
	}

	/** Lets time pass, creating and starting what the app started, and ending finished activities. */
	void pump() {
		// 30 rounds of 50 ms advance the clock by 1.5 s at most. Each round handles at most one
		// started service and one started activity.
		for (int round = 0; round < 30; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent s = shadowOf(app).getNextStartedService();
			if (s != null) {
				try {
					Class<?> cls = Class.forName(s.getComponent().getClassName());
					if (!services.containsKey(cls))
						services.put(cls, Robolectric.buildService(cls.asSubclass(android.app.Service.class), s).create());
					// Every start delivers its intent with flags 0 and start id 1.
					services.get(cls).withIntent(s).startCommand(0, 1);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
			Intent a = shadowOf(app).getNextStartedActivity();
			if (a != null)
				start(a);
			else if (current != null && current.get().isFinishing() && !current.get().isDestroyed()) {
				current.pause().stop();
				end();
			}
		}
	}

	/** Destroys the current activity; its dialogs go with its window. */
	private void end() {
		for (Dialog d : dialogs())
			if (d.getOwnerActivity() == current.get())
				d.dismiss();
		current.destroy();
	}

	private void start(Intent a) {
		// Implicit intents, such as a store page view, have no component and are only recorded.
		if (a.getComponent() == null) {
			external.add(a);
			return;
		}
		// An activity that is not finishing is only stopped and stays alive when current moves to
		// the new one.
		if (current != null && !current.get().isDestroyed()) {
			current.pause().stop();
			if (current.get().isFinishing())
				end();
		}
		try {
			// setup creates, starts and resumes the activity and makes it visible. pump then
			// carries out what its creation started.
			current = Robolectric.buildActivity(Class.forName(a.getComponent().getClassName()).asSubclass(Activity.class), a).setup();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		pump();
	}

	List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				shown.add(0, d);
		return shown;
	}

	/** Taps the button, list row or view that shows this text: in the dialogs first, newest first. */
	Host tap(String text) {
		for (Dialog d : dialogs())
			if (click(d.getWindow().getDecorView(), text))
				return pumped();
		if (!click(activity().getWindow().getDecorView(), text))
			throw new AssertionError("nothing shows \"" + text + "\":\n" + screen());
		return pumped();
	}

	private Host pumped() {
		pump();
		return this;
	}

	/** Answers the next list dialog with this item, once it shows (it may wait in a loop of its own). */
	void choose(String item) {
		// Post this before the tap that opens the list, as the menu steps do; it runs when the
		// looper next handles messages.
		BA.handler.post(() -> tap(item));
	}

	Host back() {
		// Sent straight to the activity's onKeyDown, not through the views.
		activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return pumped();
	}

	private static boolean click(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return false;
		// Checked before ViewGroup, since a list is also a view group. Rows match by a substring
		// of their text and are clicked through the list, with the row index as both position and
		// id.
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			ListAdapter adapter = (ListAdapter) list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				if (texts(adapter.getView(i, null, list)).contains(text)) {
					list.performItemClick(null, i, i);
					return true;
				}
		} else if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		} else if (v instanceof ViewGroup) {
			// The search is depth-first, and the first match in child order is clicked.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (click(((ViewGroup) v).getChildAt(i), text))
					return true;
		}
		return false;
	}

	/** The texts that a view shows, a line each; a list shows all its rows. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			ListAdapter adapter = (ListAdapter) list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				sb.append(texts(adapter.getView(i, null, list)).replace("\n", " | ").replaceAll(" \\| $", "")).append('\n');
		} else if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().replace('\n', ' ');
			// Empty texts add no line; texts longer than 70 characters are cut to 70 and followed
			// by "...".
			if (t.length() > 0)
				sb.append(t.length() > 70 ? t.substring(0, 70) + "..." : t).append('\n');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** What the screen shows: the open dialogs, newest first, then the activity. */
	String screen() {
		StringBuilder sb = new StringBuilder();
		for (Dialog d : dialogs())
			sb.append("[dialog]\n").append(texts(d.getWindow().getDecorView()));
		return sb.append("[").append(activity().getClass().getSimpleName()).append("]\n")
				.append(texts(activity().getWindow().getDecorView())).toString();
	}
}

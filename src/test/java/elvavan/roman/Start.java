/*
 * A test run as a command. It starts the app in a fresh Host and prints the screen after the start
 * and after each comma-separated step of the steps system property, with any toast and the intents
 * opened so far.
 */
package elvavan.roman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): runs the app as Android would and prints what the screen shows
 * after the start and after each step of -Dsteps: a text to tap, "back", or "menu>ITEM" (the header
 * menu icon, answered with ITEM).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final String MENU = "\ue5d2";

	@Test
	public void run() throws Exception {
		Host host = new Host().launch();
		show(host, "start");
		// Without the property the only step is empty and skipped, so only the start is shown.
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.isEmpty())
				continue;
			if (step.equals("back"))
				host.back();
			else if (step.startsWith("menu>")) {
				// 5 is the length of "menu>". The answer is posted before the icon tap that opens
				// the list.
				host.choose(step.substring(5));
				host.tap(MENU);
			} else
				host.tap(step);
			show(host, step);
		}
	}

	private static void show(Host host, String step) {
		String toast = ShadowToast.getTextOfLatestToast();
		System.out.println("==> " + step + (toast == null ? "" : "   (toast: " + toast + ")") + "\n"
				+ host.screen().replace(MENU, "[menu]") + "\n" + (host.external.isEmpty() ? "" : "opened: " + host.external + "\n"));
		// Reset so that the next step shows only its own toast.
		ShadowToast.reset();
	}
}

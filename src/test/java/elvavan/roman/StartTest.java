/*
 * Launches the app on Robolectric through Host and checks its first start by the text on the
 * screen and the files it writes. With no Persian hint, the app asks for the language first, and
 * choosing English leads to the English text file, the database and the main screen's list of
 * groups. A fa-IR default locale or an Iranian carrier name must instead pick Persian without
 * asking.
 */
package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartAsksTheLanguageThenShowsTheGroups() throws Exception {
		Host host = new Host().launch();
		// A module's processBA stays null until the module is created (see Common.moduleBA), so
		// this shows the launch created starter.
		assertNotNull("the starter service was created", starter.processBA);
		assertTrue(host.screen().contains("choice language\nفارسی\nEnglish\n"));
		host.tap("English");
		assertEquals("English", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(host.app.getFilesDir(), "fapk_en.txt").exists());
		assertTrue(new File(host.app.getFilesDir(), "30romansara992.db").exists());
		assertTrue(host.screen().endsWith("[main]\nThe Apple Garden\nThe White Mountain\nThe Quiet Sea\n\ue5d2\nContinue reading\n"));
		assertEquals(0xff8db4af, host.activity().getWindow().getStatusBarColor());
	}

	@Test
	public void persianLocaleOrIranianCarrierPicksPersianWithoutAsking() throws Exception {
		Locale locale = Locale.getDefault();
		// The default locale is shared by the whole process, so finally restores it even when the
		// check fails.
		Locale.setDefault(new Locale("fa", "IR"));
		try {
			assertPersian(new Host().launch());
		} finally {
			Locale.setDefault(locale);
		}
		Host host = new Host();
		shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Irancell");
		assertPersian(host.launch());
	}

	private static void assertPersian(Host host) {
		assertFalse(host.screen().contains("choice language"));
		assertTrue(new File(host.app.getFilesDir(), "fapk_fa.txt").exists());
		assertTrue(host.screen().contains("[main]\nباغ سیب\nکوه سپید\nدریای آرام\n"));
	}
}

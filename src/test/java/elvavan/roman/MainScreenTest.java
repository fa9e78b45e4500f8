/*
 * Robolectric tests of main once English is chosen. They cover the group list and its chapter
 * lists, opening the reader, the exit dialog with its one-time review request, the header menu,
 * and continuing to read from the header title. Each new Host is a new process with cleared
 * statics while the app's files and preferences remain, so a second Host checks what the app
 * stored.
 */
package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Main's screen after the language is chosen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Prefix of the store page address, against which the exit and menu tests check the viewed
	 * intents.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=";
	/**
	 * The exact dialog text as screen renders it: title, message, then the three buttons.
	 */
	static final String EXIT_DIALOG = "[dialog]\nExit\nDo you want to exit?\nCancel\nRate us\nExit\n";

	static Host english() throws Exception {
		// The first start shows the language choice, and tapping English picks it.
		return new Host().launch().tap("English");
	}

	@Test
	public void laterStartKeepsTheChosenLanguage() throws Exception {
		english();
		Host again = new Host().launch();
		// The fresh process skips the language choice, because the first one stored it.
		assertFalse(again.screen().contains("choice language"));
		assertTrue(again.screen().contains("[main]\nThe Apple Garden\n"));
	}

	@Test
	public void groupListsItsChaptersAndBackReturnsThenAsksToExit() throws Exception {
		Host host = english().tap("The White Mountain");
		// The tapped group's chapter rows, the first with its second line, followed by the menu
		// icon text.
		assertTrue(host.screen().contains("[main]\nThe White Mountain part one | new section\nThe White Mountain part two\nThe White Mountain part three\n\ue5d2"));
		host.back();
		assertTrue(host.screen().contains("[main]\nThe Apple Garden\nThe White Mountain\nThe Quiet Sea\n\ue5d2"));
		// Back from the group list asks before exiting.
		assertTrue(host.back().screen().startsWith(EXIT_DIALOG));
	}

	@Test
	public void chapterOpensTheReaderAndFinishesMain() throws Exception {
		Host host = english().tap("The White Mountain");
		main list = (main) host.activity();
		host.tap("The White Mountain part two");
		assertTrue(list.isFinishing());
		assertTrue(host.activity() instanceof namayesh);
		// After this tap _sonvan holds 5 and _nameroman holds the group's title.
		assertEquals(5, namayesh._sonvan);
		assertEquals("The White Mountain", namayesh._nameroman);
	}

	@Test
	public void exitDialogAsksForAReviewOnceAndCancelStays() throws Exception {
		Host host = english();
		host.back().tap("Cancel");
		assertFalse(host.activity().isFinishing());
		host.back().tap("Exit");
		// The first Exit shows the toast and opens the store page for the app's own package, then
		// main is destroyed.
		assertEquals("Please rate the app", ShadowToast.getTextOfLatestToast());
		assertEquals(STORE + "elvavan.roman", host.external.get(0).getDataString());
		assertTrue(host.activity().isDestroyed());
		ShadowToast.reset();
		// A new process must not ask again, so the state of having asked is kept outside the
		// statics.
		host = new Host().launch();
		host.back().tap("Exit");
		assertNull("asked once only", ShadowToast.getTextOfLatestToast());
		assertTrue(host.external.isEmpty());
		host = new Host().launch();
		// Rate us opens the store page directly.
		host.back().tap("Rate us");
		assertStore(host);
	}

	private static void assertStore(Host host) {
		Intent store = host.external.get(0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith(STORE));
	}

	@Test
	public void headerMenuOpensStoreExitAndChangesTheLanguage() throws Exception {
		Host host = english();
		// choose is posted before the icon tap, so it answers the list that tap opens.
		host.choose("App store page");
		host.tap("\ue5d2");
		assertStore(host);
		host.choose("Exit");
		host.tap("\ue5d2");
		assertTrue(host.screen().startsWith(EXIT_DIALOG));
		host.tap("Cancel");
		host.choose("change language");
		host.tap("\ue5d2");
		host.tap("English");
		// Choosing the current language again leaves the screen as it was.
		assertTrue("the same language does nothing", host.screen().contains("[main]\nThe Apple Garden\n"));
		main before = (main) host.activity();
		host.choose("change language");
		host.tap("\ue5d2");
		host.tap("فارسی");
		assertEquals("فارسی", ShadowToast.getTextOfLatestToast());
		File dir = host.app.getFilesDir();
		// Switching to Persian toasts the language name, swaps the language files and restarts
		// main with the Persian list.
		assertTrue(new File(dir, "fapk_fa.txt").exists() && !new File(dir, "fapk_en.txt").exists());
		assertTrue(before.isDestroyed());
		assertTrue(host.screen().contains("[main]\nباغ سیب\n"));
		host.choose("صفحه برنامه در فروشگاه");
		host.tap("\ue5d2");
		// The store item, under its Persian label, adds a second recorded intent.
		assertEquals(2, host.external.size());
	}

	@Test
	public void headerTitleContinuesReadingAtTheSavedPlace() throws Exception {
		Host host = english();
		// On a fresh install, continuing opens the first chapter of the first group at the top.
		host.tap("Continue reading");
		assertEquals("Continuing where you left off", ShadowToast.getTextOfLatestToast());
		assertTrue(host.activity() instanceof namayesh);
		assertTrue(host.screen().contains("[namayesh]\nBack\none\nThe Apple Garden, part one, paragraph 1."));
	}
}

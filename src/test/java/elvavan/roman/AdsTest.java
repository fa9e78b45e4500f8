/*
 * Robolectric tests, driven through Host, of main's banner and interstitial ads after consent is
 * given in the form. consented walks a first run through English and the consent answer, then
 * starts a new process. The tests read what that new process records: the ad requests, the
 * banner's placement and the count of interstitials shown.
 */
package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ads and consent, through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/** A later start after non-personalized consent was given in the form. */
	static Host consented() throws Exception {
		Host host = MainScreenTest.english();
		main m = (main) host.activity();
		assertTrue(host.screen().contains("NON_PERSONALIZED"));
		assertTrue("no ad is requested while consent is unknown", m._bannerad.requests.isEmpty() && m._iad.requests.isEmpty());
		host.tap("NON_PERSONALIZED");
		// A new Host resets the static state, so the later checks show that the consent choice
		// lasts past the process that stored it.
		return new Host().launch();
	}

	@Test
	public void bannerShrinksTheListUntilItsScreenIsDismissed() throws Exception {
		Host host = consented();
		main m = (main) host.activity();
		assertTrue(m._bannerad.requests.get(0).nonPersonalized && m._iad.requests.get(0).nonPersonalized);
		View banner = m._bannerad.getObject(), list = m._lv.getObject();
		// Worked case: with a layout 1000 px high and a 50 px banner, the banner's top is 950 and
		// the list is 1000 * 65 / 100 - 50 = 600 px, going back to 650 after the click.
		int height = Common.DipToCurrent(50), all = m.layout.getHeight();
		assertEquals(all - height, banner.getTop());
		assertEquals(height, banner.getHeight());
		assertEquals(all * 65 / 100 - height, list.getLayoutParams().height);
		banner.performClick();
		host.pump();
		assertEquals(all * 65 / 100, list.getLayoutParams().height);
	}

	@Test
	@Config(qualifiers = "w600dp-h960dp-xhdpi")
	public void bannerIs90DipOnLargeScreens() throws Exception {
		View banner = ((main) consented().activity())._bannerad.getObject();
		assertEquals(Common.DipToCurrent(90), banner.getHeight());
	}

	@Test
	public void interstitialOnThirdGroupTapAndBeforeTheReader() throws Exception {
		Host host = consented();
		main m = (main) host.activity();
		AdViewWrapper.InterstitialAdWrapper iad = m._iad;
		// Two group taps, each followed by Back, show nothing; the third tap shows the first
		// interstitial.
		host.tap("The Apple Garden").back().tap("The Apple Garden").back();
		assertEquals(0, iad.shown);
		host.tap("The Apple Garden");
		assertEquals(1, iad.shown);
		assertEquals("a close not bound for the reader loads a new one", 2, iad.requests.size());
		// A chapter tap shows one more interstitial before the reader opens.
		host.tap("The Apple Garden part two");
		assertEquals(2, iad.shown);
		assertTrue(host.activity() instanceof namayesh);
	}
}

/*
 * Robolectric tests of namayesh opened from main's chapter list of The White Mountain. They check
 * where the title and text sit, the size, colour and play controls, and how Back and continue
 * reading bring back the group and the saved place.
 */
package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	static Host reader() throws Exception {
		return MainScreenTest.english().tap("The White Mountain").tap("The White Mountain part two");
	}

	@Test
	public void showsTheChapterInTheLayoutPlaces() throws Exception {
		Host host = reader();
		assertTrue(host.screen().contains("[namayesh]\nBack\ntwo\nThe White Mountain, part two, paragraph 1."));
		namayesh r = (namayesh) host.activity();
		View scroll = r._scrollview1.getObject(), bottom = r._panel2.getObject();
		assertEquals("the text ends where the bottom bar starts", bottom.getTop(), scroll.getBottom(), 1);
		// The panel sized by _sizetext is taller than the view, so the text needs scrolling.
		assertTrue(r._scrollview1.getPanel().getObject().getHeight() > scroll.getHeight());
	}

	@Test
	public void controlsResizeRecolourAndScroll() throws Exception {
		Host host = reader();
		namayesh r = (namayesh) host.activity();
		float size = r._matn.getTextSize();
		host.tap("Large");
		assertEquals(size + 2, r._matn.getTextSize(), 0.01);
		// One Large and two Small give +2, -2, -2, ending 2 below the start.
		host.tap("Small").tap("Small");
		assertEquals(size - 2, r._matn.getTextSize(), 0.01);
		int page = ((ColorDrawable) r._scrollview1.getObject().getBackground()).getColor(), ink = r._matn.getObject().getCurrentTextColor();
		// Each tap moves to the next entry of its array, which differs from the first.
		host.tap("Page").tap("Ink");
		assertNotEquals(page, ((ColorDrawable) r._scrollview1.getObject().getBackground()).getColor());
		assertNotEquals(ink, r._matn.getObject().getCurrentTextColor());
		// The pump after the tap gives the loop up to 1.5 s of steps.
		host.tap("Play");
		int moved = r._scrollview1.getScrollPosition();
		assertTrue(moved > 0);
		host.tap("Stop");
		int stopped = r._scrollview1.getScrollPosition();
		assertTrue(stopped >= moved);
		// After Stop, the loop ends at its next check, so a further second of idle time moves
		// nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(stopped, r._scrollview1.getScrollPosition());
	}

	@Test
	public void backReturnsToTheGroupAndContinueReadingReopensThePlace() throws Exception {
		Host host = reader();
		namayesh r = (namayesh) host.activity();
		// This position is what pause saves as scrol when Back leaves the reader.
		r._scrollview1.setScrollPosition(300);
		host.back();
		// Back lands on the chapter list of the row's group.
		assertTrue(host.screen().contains("[main]\nThe White Mountain part one | new section\n"));
		// A second Back reaches the group list, whose header title continues reading.
		host.back().tap("Continue reading");
		r = (namayesh) host.activity();
		assertTrue(host.screen().contains("[namayesh]\nBack\ntwo\n"));
		assertEquals(300, r._scrollview1.getScrollPosition());
		host.tap("Back");
		// _nameroman came from the reopened row, so Back again lists that row's group.
		assertTrue(host.screen().contains("[main]\nThe White Mountain part one | new section\n"));
	}
}

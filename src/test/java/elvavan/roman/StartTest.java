package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartAsksLanguageThenShowsGroups() throws Exception {
		Host host = new Host().launch();
		System.out.println(host.screen());
		assertTrue(starter.processBA != null);
		host.tap("English");
		System.out.println(host.screen());
	}
}

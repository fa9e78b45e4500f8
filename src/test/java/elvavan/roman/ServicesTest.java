/*
 * Robolectric tests of the starter service and of the app's handling of uncaught errors. A
 * broadcast starts starter, which holds back the topic subscription until main runs. An error
 * passed to the default handler after launch must be handled by the app instead of reaching the
 * handler installed before it.
 */
package elvavan.roman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The starter service and the push topics. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Test
	public void receiverStartsTheStarterWhichWaitsForMainThenSubscribesTheTopic() throws Exception {
		Host host = new Host();
		Intent received = new Intent("elvavan.roman.TEST");
		new starter.starter_BR().onReceive(host.app, received);
		// The receiver wraps the received intent as the b4a_internal_intent extra of the service
		// start.
		assertSame(received, shadowOf(host.app).peekNextStartedService().getParcelableExtra("b4a_internal_intent"));
		host.pump();
		Service service = host.services.get(starter.class).get();
		assertTrue("a start stops the automatic foreground", shadowOf(service).isForegroundStopped());
		assertTrue("waits while main is paused", firebasemessaging._fm.topics.isEmpty());
		host.launch();
		// launch starts the service again, and Host reuses its controller, so the same instance
		// receives the start.
		assertSame("created once", service, host.services.get(starter.class).get());
		assertEquals(Arrays.asList("general"), firebasemessaging._fm.topics);
	}

	@Test
	public void uncaughtErrorReachesApplicationError() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> crashed = new ArrayList<>();
		// Records whatever would reach the previous default handler.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashed.add(e));
		try {
			new Host().launch();
			// After launch the default handler is the app's own; had it passed the error on,
			// crashed would hold it.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
			assertTrue("application_error handled it", crashed.isEmpty());
		} finally {
			// Restored so that other tests keep the runner's handler.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}

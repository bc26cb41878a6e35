/*
 * Checks the order in which CompositeTracker fans events out by replacing its two delegates with
 * dynamic proxies that append every call to one shared list, so the list's final order shows which
 * delegate saw each event first.
 */
package app.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import analytics.AnalysisService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics: the launcher's CompositeTracker takes the game's events and hands each to its two
 * AnalyticsTrackers (type 1, then type 0 on Firebase).
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeTrackerTest {
	@Test
	public void eachEventGoesToPrimaryThenSecondary() {
		CompositeTracker tracker = new CompositeTracker(Robolectric.buildActivity(Activity.class).get());
		List<String> calls = new ArrayList<String>();
		// The real delegates the constructor made are overwritten, so only call order and
		// arguments are recorded here.
		tracker.primary = recorder("primary", calls);
		tracker.secondary = recorder("secondary", calls);

		tracker.logLevelPass("level_3");
		tracker.logEvent("enter_feed");
		tracker.onPause();

		assertEquals(Arrays.asList("primary onLevelFinish level_3", "secondary onLevelFinish level_3",
				"primary logEvent enter_feed", "secondary logEvent enter_feed", "primary onPause",
				"secondary onPause"), calls);
	}

	private static AnalysisService recorder(final String name, final List<String> calls) {
		return (AnalysisService) Proxy.newProxyInstance(AnalysisService.class.getClassLoader(),
				new Class[] { AnalysisService.class },
				(proxy, method, args) -> {
					// Records the method name and only the first argument; a proxy gets null args
					// for a method with no parameters, such as onPause, hence the check.
					calls.add(name + " " + method.getName() + (args == null ? "" : " " + args[0]));
					// Null suits void methods; a method returning a primitive would fail on
					// unboxing it.
					return null;
				});
	}
}

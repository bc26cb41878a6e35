/*
 * Robolectric tests of StoreLinkOpener.openStoreLink. With an ActivityReference host, the link
 * should go out as a VIEW intent for the Play Store package; otherwise it goes to Gdx.net.openURI.
 * A proxy Net records every openURI argument in opened. tearDown clears the static host so it
 * cannot leak into the next test.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.platform.ActivityReference;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Store links (rate-the-app, more games): opened in the Play Store app through the launcher's
 * ActivityReference, else in libGDX's generic opener.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLinkOpenerTest {
	private static final String URL = "market://details?id=game.example";
	private final List<String> opened = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// For openURI the proxy records the URI and returns true. Any other Net method records
		// nothing and yields false.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] { Net.class },
				(proxy, method, args) -> method.getName().equals("openURI") && opened.add((String) args[0]));
	}

	@After
	public void tearDown() {
		StoreLinkOpener.host = null;
	}

	@Test
	public void linkOpensInThePlayStore() {
		StoreLinkOpener.host = new ActivityReference(activity);

		StoreLinkOpener.openStoreLink(URL);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(URL, intent.getDataString());
		assertEquals("com.android.vending", intent.getPackage());
		// When the intent starts, nothing reaches the generic opener.
		assertEquals(0, opened.size());
	}

	@Test
	public void withoutHostOrPlayStoreTheGenericOpenerIsUsed() {
		StoreLinkOpener.openStoreLink(URL);

		StoreLinkOpener.host = new ActivityReference(activity);
		// checkActivities(true) makes starting an activity that no app resolves fail, as on a
		// device without the Play Store. So this second call, even with a host, must fall back to
		// openURI.
		shadowOf((Application) activity.getApplicationContext()).checkActivities(true);
		StoreLinkOpener.openStoreLink(URL);

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList(URL, URL), opened);
	}
}

package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bridge.StoreLinkOpener;
import app.login.LoggedInService;
import app.net.ServiceRegistry;
import app.screen.ScreenMetrics;

import billing.LocalBillingClient;

import cn.lorrolix.restful.service.UserService;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.lorrolix.common.LorroLix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Android start: the launcher activity reads the settings and sets the real Android services,
 * store host, screen flags and safe-area listener before it hands the game to libGDX.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
	/**
	 * Robolectric has no EGL to ask for OpenGL ES 2.0; this skips that one check.
	 */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Test
	public void launcherCreatesTheAndroidClassesAndStartsTheGame() {
		// setup() takes the activity through create, start and resume, so everything the launcher
		// sets when it starts is in place here.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		// The user service URL comes from the settings the launcher reads.
		assertEquals("http://127.0.0.1:8086/records/users", ServiceRegistry.session.urls.get(UserService.URL_KEY));
		assertTrue(LorroLix.loginService instanceof LoggedInService);
		assertTrue(LorroLix.billingService instanceof LocalBillingClient);
		CompositeTracker tracker = (CompositeTracker) LorroLix.analysisSevice;
		assertEquals(0, ((AnalyticsTracker) tracker.secondary).type);
		assertSame(LorroLix.Platform.android, LorroLix.platform);
		assertSame(launcher, ((AndroidPlatformService) LorroLix.platformService).context);
		assertSame(launcher, ((ActivityReference) StoreLinkOpener.host).activity);
		// The listener the activity hands to libGDX is the same game that the safe-area listener
		// holds.
		assertSame(launcher.getApplicationListener(), launcher.gameListener.game);
		// the default device has no display cutout
		assertEquals(new Rectangle(), launcher.gameListener.getSafeAreaInsets());
		// Robolectric's default device is a portrait phone, so both flags stay false.
		assertFalse(ScreenMetrics.isLandscape);
		assertFalse(ScreenMetrics.isTablet);
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
	public void landscapeTabletSetsBothScreenFlags() {
		// The qualifiers give a smallest width of 800dp in a 1280x800 landscape window, which sets
		// both flags.
		Robolectric.buildActivity(AndroidLauncher.class).setup();

		assertTrue(ScreenMetrics.isLandscape);
		assertTrue(ScreenMetrics.isTablet);
	}
}

package app.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.screen.ScreenMetrics;

import cn.lorrolix.start.LorroLixGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notch safe area: NotchDetector, posted on the game's view, reads the window's display cutout
 * into SafeAreaGameListener and has the game recompute its design sizes and safe margins.
 */
@RunWith(RobolectricTestRunner.class)
public class NotchDetectorTest {
	@Test
	public void cutoutInsetsBecomeTheGameSafeMargins() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SafeAreaGameListener listener = new SafeAreaGameListener(activity);
		// The game must be set so that the detector can have it recompute its sizes.
		listener.game = new LorroLixGame(listener);
		// A 1080x2400 px screen, the size the design size is derived from.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 1080;
			}

			@Override
			public int getHeight() {
				return 2400;
			}
		};
		// left 0, top 120, right 0, bottom 60 device px
		final WindowInsets insets = new WindowInsets.Builder()
				.setDisplayCutout(new DisplayCutout(Insets.of(0, 120, 0, 60), null, null, null, null)).build();
		View view = new View(activity) {
			@Override
			public WindowInsets getRootWindowInsets() {
				return insets;
			}
		};

		new NotchDetector(listener, view).run();

		// Rectangle's x, y, width and height carry left, bottom, right and top here: the cutout's
		// top 120 and bottom 60 give (0, 60, 0, 120).
		assertEquals(new Rectangle(0, 60, 0, 120), listener.getSafeAreaInsets());
		// 1080x2400 is narrower than 0.4545, so the design size is 720x1584: 2400 px map to 1584.
		assertEquals(1584f, ScreenMetrics.designHeight, 0.01f);
		// The top inset in design units, stored in scaledWidth: 120 * 1584 / 2400 = 79.2.
		assertEquals(120 * 1584f / 2400, ScreenMetrics.scaledWidth, 0.01f);
		// The bottom inset in design units, stored in scaledHeight: 60 * 1584 / 2400 = 39.6.
		assertEquals(60 * 1584f / 2400, ScreenMetrics.scaledHeight, 0.01f);
	}

	@Test
	public void viewWithoutInsetsLeavesTheSafeAreaZero() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SafeAreaGameListener listener = new SafeAreaGameListener(activity);
		// not attached to a window, so it has no root insets; game stays null and must not be reached
		new NotchDetector(listener, new View(activity)).run();

		// An empty Rectangle is all zeros.
		assertEquals(new Rectangle(), listener.getSafeAreaInsets());
	}
}

package app.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import text.TextStyle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Free-font text: TextPixmapFactory draws with Android's Paint/Canvas and hands the bitmap to
 * libGDX as a Pixmap. Robolectric's legacy graphics (the only kind on Linux Arm) measure every font
 * with zero height, so only the zero-width branch renders here.
 */
@RunWith(RobolectricTestRunner.class)
public class TextPixmapFactoryTest {
	@Test
	public void emptyTextGivesASizeBySizePixmap() {
		// The libGDX natives must be loaded before a Pixmap can be made.
		GdxNativesLoader.load();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextStyle ts = new TextStyle();
		ts.size = 20;

		// Empty text measures zero wide, so the pixmap is size by size: 20 x 20.
		Pixmap pixmap = new TextPixmapFactory(activity).renderText("", ts);

		assertEquals(20, pixmap.getWidth());
		assertEquals(20, pixmap.getHeight());
	}

	@Test
	public void styleColourBecomesAndroidArgb() {
		// Each component scales to 0-255: alpha 1 and red 1 give FF, blue 0 gives 00, and green
		// 0.5 gives 7F (127), so the fraction is cut rather than rounded up.
		assertEquals(0xFFFF7F00, new TextPixmapFactory(null).toArgb(new Color(1f, 0.5f, 0f, 1f)));
	}
}

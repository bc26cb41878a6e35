package cn.lorrolix.start;

import cn.lorrolix.frame.VGameListener;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/**
 * The desktop window: no safe-area insets and no device-frame overlay.
 */
public class DesktopGameListener implements VGameListener {
	/**
	 * All insets start at zero. getSafeAreaInsets returns this same object, so changes to it show
	 * through.
	 */
	public Rectangle safeAreaInsets = new Rectangle();

	@Override
	public Rectangle getSafeAreaInsets() {
		return safeAreaInsets;
	}

	@Override
	public Pixmap getIphoneXPixmap(String name) {
		// No overlay image, whatever the name.
		return null;
	}
}

package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/**
 * What the platform launcher tells the game about its window.
 */
public interface VGameListener {
	/**
	 * Safe-area insets in device pixels: x=left, y=bottom, width=right, height=top; never null.
	 */
	Rectangle getSafeAreaInsets();

	/**
	 * The device-frame overlay drawn on the desktop for narrow ratios; may be null.
	 */
	Pixmap getIphoneXPixmap(String name);
}

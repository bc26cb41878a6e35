/*
 * Stores the safe-area insets for the game. They start at zero until NotchDetector fills them.
 * getIphoneXPixmap returns null.
 */
package app.platform;

import android.app.Activity;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/**
 * 安全区域默认实现。
 * 
 */
public class SafeAreaGameListener implements VGameListener{
	public VGame game;
	public Rectangle safeAreaInsets;
	public Activity activity;

	public SafeAreaGameListener(Activity activity) {
        super();
        safeAreaInsets = new Rectangle();
        this.activity = activity;
    }

	@Override
	public Rectangle getSafeAreaInsets() {
		return safeAreaInsets;
	}
		
	@Override
	public Pixmap getIphoneXPixmap(String path){
		return null;
	}
}

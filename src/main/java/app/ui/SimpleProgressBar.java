package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The bar a "DecrProgressBar" layout node builds (the level's moves bar, "movesProgress"): a texture
 * bar whose fill is cropped by progress.
 */
public class SimpleProgressBar extends TextureProgressBar {

    public SimpleProgressBar(float max, TextureRegion background, TextureRegion fill) {
        super(max, background, fill);
    }
}

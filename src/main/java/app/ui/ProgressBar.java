package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The bar a "DecrNinePatchProgressBar" layout node builds: a nine-patch bar stretched by progress.
 */
public class ProgressBar extends NinePatchProgressBar {

    public ProgressBar(float max, TextureRegion bg, TextureRegion fill, float[] knobSize, int[] padding) {
        super(max, bg, fill, knobSize, padding);
    }
}

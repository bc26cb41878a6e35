/*
 * Progress bar that stretches a background region over its bounds and crops its fill region to the
 * current progress, along either the width or the height.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

public class TextureProgressBar extends BaseProgressBar {

    public TextureRegion background;
    public TextureRegion fill;

    public TextureProgressBar(float max, TextureRegion texture1, TextureRegion texture2) {
        super(max);
        this.background = texture1;
        this.fill = texture2;
    }

    @Override
    public void drawBackground(Batch batch, float parentAlpha) {
        if (background != null) {
            batch.draw(background, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void drawHorizontal(Batch batch, float parentAlpha) {
        // Screen width and source width both scale by progress; at 0.5, a 100-pixel-wide region
        // has only its left 50 pixels sampled.
        batch.draw(fill.getTexture(), getX(), getY(), getWidth() * getProgressPercent(),getHeight(),fill.getRegionX(), fill.getRegionY(),(int)(fill.getRegionWidth() * getProgressPercent()),fill.getRegionHeight(), false, false);
    }

    @Override
    public void drawVertical(Batch batch, float parentAlpha) {
        // The source starts lower in the region by the unfilled share, so the bottom part of the
        // image fills upward; with height 40 at 0.25, the offset is 30 and the sampled height is
        // 10.
        batch.draw(fill.getTexture(), getX(), getY(),getWidth(),getHeight() * getProgressPercent(),fill.getRegionX(), fill.getRegionY() + (int)(fill.getRegionHeight() *(1 -getProgressPercent())),fill.getRegionWidth(),(int)(fill.getRegionHeight() *getProgressPercent()), false, false);
    }
}

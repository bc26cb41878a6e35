/*
 * Progress bar that draws its fill as a nine-patch stretched over the filled length, and its
 * background as a nine-patch with the same margins. Margins come from the padding array in left,
 * right, top, bottom order, or default to a third of the fill region's size. setMargins rebuilds
 * both patches. The fill is inset by half the knob size and is never drawn shorter than its
 * combined margins.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinePatchProgressBar extends TextureProgressBar {
    public NinePatch patch;
    public NinePatch highlightPatch;

    public int padLeft;
    public int padRight;
    public int padTop;
    public int padBottom;
    public float knobWidth;
    public float knobHeight;

    public NinePatchProgressBar(float max, TextureRegion bg, TextureRegion fill, float[] knobSize, int[] padding) {
        super(max, bg, fill);

        // knobSize is read as width then height; when it is null, both stay zero and the fill
        // spans the whole bar.
        if (knobSize != null) {
            this.knobWidth = knobSize[0];
            this.knobHeight = knobSize[1];
        }

        if (padding != null) {
            setMargins(padding[0], padding[1], padding[2], padding[3]);
        }else{
            // Integer division, so a 30x12 fill region gives margins 10, 10, 4, 4.
            setMargins(fill.getRegionWidth() / 3, fill.getRegionWidth() / 3, fill.getRegionHeight() / 3, fill.getRegionHeight() / 3);
        }
    }

    @Override
    public void drawBackground(Batch batch, float parentAlpha) {
        if (highlightPatch != null) {
            highlightPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }


    @Override
    public void drawHorizontal(Batch batch, float parentAlpha) {
        float pw = getWidth() - knobWidth;
        float pa = pw * getProgressPercent();
        float min = padLeft + padRight;
        // The clamp keeps the patch at least as long as its fixed edges; at progress 0 with
        // margins 10+10 it still draws 20 wide.
        if (pa < min) {
            pa = min;
        }
        patch.draw(batch, getX() + knobWidth / 2f, getY() + knobHeight / 2f, pa, getHeight() - knobHeight);
    }

    @Override
    public void drawVertical(Batch batch, float parentAlpha) {
        float ph = getHeight() - knobHeight;
        float pa = ph * getProgressPercent();
        float min = padTop + padBottom;
        if (pa < min) {
            pa = min;
        }
        patch.draw(batch, getX() + knobWidth / 2f, getY() + knobHeight / 2f, getWidth() - knobWidth, pa);
    }

    public void setMargins(int padLeft, int padRight, int padTop, int padBottom) {
        this.padLeft = padLeft;
        this.padRight = padRight;
        this.padTop = padTop;
        this.padBottom = padBottom;
        patch = new NinePatch(fill, this.padLeft, this.padRight, this.padTop, this.padBottom);
        // With no background region, highlightPatch stays null and drawBackground draws nothing.
        if (background != null) {
            highlightPatch = new NinePatch(background, this.padLeft, this.padRight, this.padTop, this.padBottom);
        }
    }
}

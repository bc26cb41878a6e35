package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A bitmap-font label that can also draw a shadow (colour m, offsets j/k, option l) and an
 * outline (u): the text drawn again under itself in those colours.
 */
public class FntLabel extends Label {
    public enum ShadowOption {
        /** one shadow copy at the offset */
        drop,
        /** shadow copies at the offset on all four diagonals */
        around
    }

    public float j;
    public float k;
    public ShadowOption l = ShadowOption.drop;
    public Color m;

    public Color outlineColor;
    public float outlineWidth;

    /**
     * One reused colour, so drawing the copies allocates nothing.
     */
    private final Color tmpColor = new Color();

    public FntLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * Sets the outline: the text is drawn in this colour shifted by width in eight directions
     * before the text itself. A colour equal to the font colour makes the text bold.
     */
    public void u(Color color, float width) {
        // The colour is copied, so later changes to the caller's Color leave the outline as it is.
        this.outlineColor = new Color(color);
        this.outlineWidth = width;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // validate first, so the font cache holds laid-out text before any copy is drawn.
        validate();
        // A shadow needs a colour and at least one nonzero offset; j=2, k=0 still draws.
        if (m != null && (j != 0 || k != 0)) {
            drawCopy(batch, parentAlpha, m, j, k);
            if (l == ShadowOption.around) {
                // around adds three mirrored copies, four in all.
                drawCopy(batch, parentAlpha, m, -j, k);
                drawCopy(batch, parentAlpha, m, j, -k);
                drawCopy(batch, parentAlpha, m, -j, -k);
            }
        }
        // Eight copies at distance w along x, y or both. A width of 0 or less draws none. They are
        // drawn after the shadow, so the outline covers it, and the text covers both.
        if (outlineColor != null && outlineWidth > 0) {
            float w = outlineWidth;
            drawCopy(batch, parentAlpha, outlineColor, -w, 0);
            drawCopy(batch, parentAlpha, outlineColor, w, 0);
            drawCopy(batch, parentAlpha, outlineColor, 0, -w);
            drawCopy(batch, parentAlpha, outlineColor, 0, w);
            drawCopy(batch, parentAlpha, outlineColor, -w, -w);
            drawCopy(batch, parentAlpha, outlineColor, w, -w);
            drawCopy(batch, parentAlpha, outlineColor, -w, w);
            drawCopy(batch, parentAlpha, outlineColor, w, w);
        }
        // Label.draw tints and places the cache again, so the copies leave no trace on it.
        super.draw(batch, parentAlpha);
    }

    private void drawCopy(Batch batch, float parentAlpha, Color color, float dx, float dy) {
        BitmapFontCache cache = getBitmapFontCache();
        tmpColor.set(color);
        // A copy's alpha follows the label and the parent: colour 1, label 0.5 and parent 0.5 give
        // 0.25.
        tmpColor.a *= getColor().a * parentAlpha;
        cache.tint(tmpColor);
        cache.setPosition(getX() + dx, getY() + dy);
        cache.draw(batch);
    }
}

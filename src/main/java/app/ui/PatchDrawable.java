/*
 * Drawable that renders the regions of a PatchLayout as one vertex array, taking its minimum size
 * and padding from the layout's border and middle sizes. Each draw has the layout fill its
 * vertices for the target rectangle and prepare the batch. It then optionally rotates or scales
 * the positions about the origin before submitting them with the layout's texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

import h0.FloatMath;

public class PatchDrawable extends BaseDrawable implements TransformDrawable {
    public PatchLayout layout;

    public PatchDrawable(PatchLayout layout) {
        this.layout = layout;
        setMinWidth(layout.leftWidth + layout.middleWidth + layout.rightWidth);
        setMinHeight(layout.topHeight + layout.middleHeight + layout.bottomHeight);
        setTopHeight(layout.topHeight);
        setRightWidth(layout.rightWidth);
        setBottomHeight(layout.bottomHeight);
        setLeftWidth(layout.leftWidth);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        PatchLayout patchLayout = this.layout;
        patchLayout.prepareVertices(x, y, width, height);
        patchLayout.prepareBatch(batch);
        float centerX = x + originX;
        float centerY = y + originY;
        // Each region is a quad of 4 vertices with 5 floats each (x, y, color, u, v), giving 20
        // floats; the loops step by 5 and change only x and y.
        int count = patchLayout.regions.size * 20;
        float[] vertices = patchLayout.vertices;
        // The rotation path also applies scale around the origin point, so the scale-only path
        // runs only when rotation is zero.
        if (rotation != 0f) {
            for (int i = 0; i < count; i += 5) {
                float tx = (vertices[i] - centerX) * scaleX;
                float ty = (vertices[i + 1] - centerY) * scaleY;
                float cosA = MathUtils.cosDeg(rotation);
                float sinA = MathUtils.sinDeg(rotation);
                vertices[i] = (cosA * tx) - (sinA * ty) + centerX;
                vertices[i + 1] = com.badlogic.gdx.graphics.g2d.a_2.a(cosA, ty, sinA * tx, centerY);
            }
        } else if (scaleX != 1 || scaleY != 1){
            for (int i = 0; i < count; i += 5) {
                vertices[i] = FloatMath.scaleAround(vertices[i], centerX, scaleX, centerX);
                vertices[i + 1] = FloatMath.scaleAround(vertices[i + 1], centerY, scaleY, centerY);
            }
        }

        batch.draw(patchLayout.texture, vertices, 0, count);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        PatchLayout patchLayout = this.layout;
        patchLayout.prepareVertices(x, y, width, height);
        patchLayout.prepareBatch(batch);
        batch.draw(patchLayout.texture, patchLayout.vertices, 0, patchLayout.regions.size * 20);
    }
}

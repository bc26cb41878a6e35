package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows the part of a region swept clockwise from the top centre, by percent. The sweep runs over
 * eight segments between the points on the region's edge kept in vertices (x, y, colour, u, v
 * each; x and y from 0 to 1): 0 is the centre, 1 to 8 go clockwise from the top centre, 9 closes
 * the loop at 1. endPoint is where the sweep ends inside its last segment, in the same units.
 */
public class CircleProgressBar extends Actor {
    public TextureRegion region;
    public float percent;
    public float[] vertices = new float[10 * 5];
    public Vector2 endPoint;

    /**
     * One buffer is reused for every triangle, because each is handed to the batch straight away.
     */
    private final float[] quad = new float[20];

    private static final float[] POINTS = { 0.5f, 0.5f, 0.5f, 1, 1, 1, 1, 0.5f, 1, 0, 0.5f, 0, 0, 0, 0, 0.5f, 0, 1, 0.5f, 1 };

    public CircleProgressBar(TextureRegion region) {
        this.region = region;
        for (int i = 0; i < 10; i++) {
            vertices[i * 5] = POINTS[i * 2];
            vertices[i * 5 + 1] = POINTS[i * 2 + 1];
            vertices[i * 5 + 3] = region.getU() + POINTS[i * 2] * (region.getU2() - region.getU());
            // v is flipped so that y 0 maps to the region's bottom (V2) and y 1 maps to its top
            // (V).
            vertices[i * 5 + 4] = region.getV2() + POINTS[i * 2 + 1] * (region.getV() - region.getV2());
        }
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        float packed = Color.toFloatBits(color.r, color.g, color.b, color.a * parentAlpha);
        // The count is rounded down. A percent of 0.3 gives 2.4, so 2 full segments.
        int full = (int) (8f * percent);
        if (full > 8) {
            full = 8;
        }
        for (int i = 1; i <= full; i++) {
            triangle(batch, packed, vertices[i * 5], vertices[i * 5 + 1], vertices[(i + 1) * 5], vertices[(i + 1) * 5 + 1]);
        }
        // endPoint is not derived from percent here. Whoever sets percent must set endPoint to
        // match.
        if (full < 8 && endPoint != null) {
            // With 2 full segments, 1-2 and 2-3 are drawn, and the partial segment starts at
            // vertex 3.
            int from = full + 1;
            triangle(batch, packed, vertices[from * 5], vertices[from * 5 + 1], endPoint.x, endPoint.y);
        }
    }

    /**
     * The triangle centre, a, b, drawn as a quad whose last corner repeats b.
     */
    private void triangle(Batch batch, float packed, float ax, float ay, float bx, float by) {
        put(0, 0.5f, 0.5f, packed);
        put(5, ax, ay, packed);
        put(10, bx, by, packed);
        // The batch draws quads of four vertices (20 floats), so the fourth corner repeats b and
        // the quad collapses to a triangle.
        put(15, bx, by, packed);
        batch.draw(region.getTexture(), quad, 0, 20);
    }

    private void put(int i, float x, float y, float packed) {
        quad[i] = getX() + x * getWidth();
        quad[i + 1] = getY() + y * getHeight();
        quad[i + 2] = packed;
        quad[i + 3] = region.getU() + x * (region.getU2() - region.getU());
        quad[i + 4] = region.getV2() + y * (region.getV() - region.getV2());
    }
}

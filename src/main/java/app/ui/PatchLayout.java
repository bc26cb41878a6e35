package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Nine bands of one region, like a nine-patch, but the middle bands are repeated (tiled) to fill
 * the size instead of stretched. prepareVertices lays out one quad per tile for a size;
 * prepareBatch puts the batch colour into them.
 */
public class PatchLayout {
    public TextureRegion region;
    public Texture texture;
    public int leftWidth;
    public int rightWidth;
    public int topHeight;
    public int bottomHeight;
    public int middleWidth;
    public int middleHeight;

    public Array<TextureRegion> regions = new Array<TextureRegion>();
    public float[] vertices = new float[20 * 9];

    public PatchLayout(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region;
        this.texture = region.getTexture();
        this.leftWidth = left;
        this.rightWidth = right;
        this.topHeight = top;
        this.bottomHeight = bottom;
        // With a 48-pixel-wide region and edges of 16 and 16, the middle band is 16 wide.
        this.middleWidth = region.getRegionWidth() - left - right;
        this.middleHeight = region.getRegionHeight() - top - bottom;
    }

    /**
     * Builds the tiles for a box at (x, y) of size width x height. Corners keep their size; edge
     * and centre tiles repeat, the last one in each row or column cut to what is left.
     */
    public void prepareVertices(float x, float y, float width, float height) {
        regions.clear();
        // Each entry: source offset, source size, target position, target size.
        Array<float[]> columns = bands(x, width, leftWidth, middleWidth, rightWidth, region.getRegionWidth(), false);
        Array<float[]> rows = bands(y, height, bottomHeight, middleHeight, topHeight, region.getRegionHeight(), true);
        // The array only grows, so a smaller later size keeps the larger buffer.
        int need = columns.size * rows.size * 20;
        if (vertices.length < need) {
            vertices = new float[need];
        }
        int idx = 0;
        for (float[] row : rows) {
            for (float[] col : columns) {
                // Offsets are taken inside region, with rows counted top-down as TextureRegion
                // does.
                TextureRegion r = new TextureRegion(region, (int) col[0], (int) row[0], (int) col[1], (int) row[1]);
                regions.add(r);
                float x1 = col[2], y1 = row[2], x2 = col[2] + col[3], y2 = row[2] + row[3];
                // The corners go bottom-left, top-left, top-right, bottom-right. V2 is the bottom
                // of the tile.
                idx = vertex(idx, x1, y1, r.getU(), r.getV2());
                idx = vertex(idx, x1, y2, r.getU(), r.getV());
                idx = vertex(idx, x2, y2, r.getU2(), r.getV());
                idx = vertex(idx, x2, y1, r.getU2(), r.getV2());
            }
        }
    }

    /**
     * This must run after prepareVertices. Until then the colour slots hold the 0 that vertex
     * wrote.
     */
    public void prepareBatch(Batch batch) {
        float color = batch.getPackedColor();
        int count = regions.size * 20;
        // The colour sits at index 2 of each five-float vertex.
        for (int i = 2; i < count; i += 5) {
            vertices[i] = color;
        }
    }

    private int vertex(int idx, float x, float y, float u, float v) {
        vertices[idx++] = x;
        vertices[idx++] = y;
        vertices[idx++] = 0;
        vertices[idx++] = u;
        vertices[idx++] = v;
        return idx;
    }

    /**
     * Splits one axis into its bands. On the vertical axis the region's rows run top-down, so the
     * bottom band comes from the region's last rows.
     */
    private static Array<float[]> bands(float start, float size, int first, int middle, int last, int regionSize, boolean vertical) {
        Array<float[]> list = new Array<float[]>();
        // An edge of zero size adds no band.
        if (first > 0) {
            // On the vertical axis, the bottom band's source is the region's last first rows.
            list.add(new float[] { vertical ? regionSize - first : 0, first, start, first });
        }
        float pos = start + first;
        // If size is below first + last, no middle tile is made and the two edge bands overlap.
        float end = start + size - last;
        if (middle <= 0) {
            // With no middle band, a tile with zero source size fills the gap, never with a
            // negative width.
            list.add(new float[] { vertical ? last : first, 0, pos, Math.max(0, end - pos) });
        } else {
            // Size 100 with edges 10 and 10 and a middle of 30 gives tiles of 30, 30 and 20.
            while (pos < end) {
                float part = Math.min(middle, end - pos);
                // A cut tile keeps the part next to the first band.
                list.add(new float[] { vertical ? last + middle - part : first, part, pos, part });
                pos += part;
            }
        }
        if (last > 0) {
            list.add(new float[] { vertical ? 0 : regionSize - last, last, start + size - last, last });
        }
        return list;
    }
}

package fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A bitmap font built from already read data and pages (asset.loaders.CompositeLoader); it
 * disposes its pages with itself.
 */
public class BitmapFontAsset extends BitmapFont {
	public String key;

	public BitmapFontAsset(BitmapFontData data, BitmapFontPages pages) {
		// true makes glyph positions round to whole pixels.
		super(data, pages, true);
		// dispose() then also disposes the page textures.
		setOwnsTexture(true);
	}

	public void setKey(String key) {
		this.key = key;
	}
}

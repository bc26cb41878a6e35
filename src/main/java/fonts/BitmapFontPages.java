package fonts;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The page images of a BitmapFontAsset, one region per page file of its data.
 */
public class BitmapFontPages extends Array<TextureRegion> {
	public BitmapFontPages(BitmapFontData data) {
		for (String imagePath : data.imagePaths) {
			// Backslashes become forward slashes so page paths written with them still resolve.
			Texture texture = new Texture(imagePath.replaceAll("\\\\", "/"));
			// Linear filtering keeps the glyphs smooth when scaled.
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// Regions are added in imagePaths order, matching the page indices in the data.
			add(new TextureRegion(texture));
		}
	}
}

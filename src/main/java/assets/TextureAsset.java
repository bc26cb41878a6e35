package assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A texture loaded by asset.loaders.TextureLoader.
 */
public class TextureAsset extends Texture {
	/**
	 * Texture uploads the data when constructed, so this must run on the GL thread.
	 */
	public TextureAsset(TextureData data) {
		super(data);
	}
}

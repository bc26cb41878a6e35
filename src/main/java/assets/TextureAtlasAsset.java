package assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An atlas loaded by asset.loaders.TextureAtlasLoader2, its pages being TextureAssets.
 */
public class TextureAtlasAsset extends TextureAtlas {
	/**
	 * Building the atlas may create page textures, so this must run on the GL thread.
	 */
	public TextureAtlasAsset(TextureAtlasData data) {
		super(data);
	}
}

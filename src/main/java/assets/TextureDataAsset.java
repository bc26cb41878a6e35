package assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/**
 * Texture data whose pixels were already read (through the loader's decipher step).
 */
public class TextureDataAsset extends FileTextureData {
	public TextureDataAsset(FileHandle file, Pixmap pixmap, Pixmap.Format format, boolean useMipMaps) {
		super(file, pixmap, format, useMipMaps);
	}
}

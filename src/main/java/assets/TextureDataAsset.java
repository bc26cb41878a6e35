package assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/**
 * Texture data whose pixels were already read (through the loader's decipher step). The pixels
 * are kept, and each consumePixmap hands out a copy: the file cannot be read again without the
 * decipher key, and callers such as JigsawHelper.getPixmap read and dispose a texture's pixels
 * after it is uploaded.
 */
public class TextureDataAsset extends FileTextureData {
	/**
	 * Kept for the data's whole life and never disposed here; consumers only ever see copies.
	 */
	private final Pixmap pixels;

	public TextureDataAsset(FileHandle file, Pixmap pixmap, Pixmap.Format format, boolean useMipMaps) {
		super(file, pixmap, format, useMipMaps);
		pixels = pixmap;
	}

	@Override
	public boolean isPrepared() {
		// The pixels are read before construction, so there is nothing left to prepare.
		return true;
	}

	@Override
	public void prepare() {
	}

	@Override
	public Pixmap consumePixmap() {
		Pixmap copy = new Pixmap(pixels.getWidth(), pixels.getHeight(), pixels.getFormat());
		// Blending off copies alpha as it is instead of blending it onto the empty target.
		copy.setBlending(Pixmap.Blending.None);
		copy.drawPixmap(pixels, 0, 0);
		return copy;
	}

	@Override
	public boolean disposePixmap() {
		// Tells Texture to dispose the handed-out copy after upload; the kept pixels stay intact.
		return true;
	}
}

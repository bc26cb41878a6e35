package fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The glyph data of a BitmapFontAsset, read from a .fnt file.
 */
public class BitmapFontData extends BitmapFont.BitmapFontData {
	public BitmapFontData(FileHandle fontFile, boolean flip) {
		// With flip true, glyphs are flipped for a y-down coordinate system.
		super(fontFile, flip);
	}
}

package text;

import com.badlogic.gdx.Gdx;

/**
 * Reads a text file (layouts, definitions) under the assets root.
 */
public class TextDecoder {

	public static String decode(String path) {
		// Gdx.files.internal paths are relative to the assets root.
		return Gdx.files.internal(path).readString("UTF-8");
	}

	/**
	 * Same as decode.
	 */
	public static String readText(String path) {
		return decode(path);
	}
}

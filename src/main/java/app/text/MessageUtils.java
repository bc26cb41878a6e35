package app.text;

/**
 * Joins two pieces of text, e.g. a folder and a file name, or a message and the value it names.
 */
public class MessageUtils {
	public static String concat(String a, String b) {
		// A null argument becomes the text "null": concat(null, "x") gives "nullx".
		return a + b;
	}
}

package android.support.v4.media;

/**
 * Joins a text and a number.
 */
public class a_2 {
	public static String a(String s, int i) {
		// Plain string concatenation: ("level", 3) gives "level3".
		return s + i;
	}
}

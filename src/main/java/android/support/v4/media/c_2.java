package android.support.v4.media;

/**
 * Starts a string builder with the given text.
 */
public class c_2 {
	public static StringBuilder a(String s) {
		// A null s throws NullPointerException from the StringBuilder constructor.
		return new StringBuilder(s);
	}
}

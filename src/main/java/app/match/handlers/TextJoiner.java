/*
 * Concatenates score, special and count with no separators, so join(5, "x", 3) gives "5x3".
 */
package app.match.handlers;

public final class TextJoiner {
	
	public static String join(int score, String special, int count) {
		return score + special + count;
	}

}

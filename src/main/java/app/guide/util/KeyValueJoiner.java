package app.guide.util;

/**
 * Appends a value and a separator to a joined list, e.g. join("a,", "b", ",") gives "a,b,".
 */
public class KeyValueJoiner {
	public static String join(String joined, String value, String separator) {
		// The separator follows every value, so the result always ends with it. An empty value
		// adds only the separator.
		return joined + value + separator;
	}
}

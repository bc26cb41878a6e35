package app.text;

/**
 * Puts a number between two pieces of text; "ui/help/help_", 7, ".xml" gives
 * "ui/help/help_7.xml".
 */
public class MessageFormatter {
	public static String concat(String prefix, int value, String suffix) {
		// A null prefix or suffix prints as "null" through string concatenation.
		return prefix + value + suffix;
	}
}

package app.util;

/**
 * Small string tests and number parsing.
 */
public class StringUtils {

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/**
	 * Parses a decimal integer; text that does not parse throws.
	 */
	public static Integer parseInteger(String s) {
		// Surrounding spaces are allowed (" 12 " gives 12); null throws NullPointerException.
		return Integer.valueOf(s.trim());
	}

	public static Integer parseNumber(String s) {
		return parseInteger(s);
	}

	public static Integer toInteger(String s) {
		return parseInteger(s);
	}
}

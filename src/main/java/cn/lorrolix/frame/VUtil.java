package cn.lorrolix.frame;

import java.util.Map;

/**
 * Typed reads from a screen context map, with the same rules as VGame's getters: values are
 * parsed from toString(), objects are cast unchecked.
 */
public class VUtil {

	public static int getIntValue(Map<String, Object> map, String key, int defaultValue) {
		Object value = map.get(key);
		// Parsed from the text, so 2 and "2" both give 2; "2.0" or other text throws
		// NumberFormatException.
		return value != null ? Integer.parseInt(value.toString()) : defaultValue;
	}

	public static boolean getBooleanValue(Map<String, Object> map, String key, boolean defaultValue) {
		Object value = map.get(key);
		// Any text other than "true", ignoring case, gives false.
		return value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
	}

	public static String getStringValue(Map<String, Object> map, String key, String defaultValue) {
		Object value = map.get(key);
		return value != null ? value.toString() : defaultValue;
	}

	/**
	 * clazz is not checked against the value; a wrong type fails only where the caller uses the
	 * result.
	 */
	public static <T> T getObjectValue(Map<String, Object> map, String key, T defaultValue, Class<T> clazz) {
		Object value = map.get(key);
		if (value != null) {
			return (T) value;
		}
		return defaultValue;
	}
}

package com.google.android.gms.dynamic;

/** Stand-in for the Google Play services' type ObjectWrapper: lets the game's code compile and run; does nothing else. */
public class ObjectWrapper {
	/**
	 * Null here; Play services returns a wrapper around the object.
	 */
	public static java.lang.Object wrap(android.content.Context p0) { return null; }
}

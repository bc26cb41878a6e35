package com.google.android.gms.common.internal;

/** Stand-in for the Google Play services' type Preconditions: lets the game's code compile and run; does nothing else. */
public class Preconditions {
	public static java.lang.Object checkState(java.lang.Object p0) { return null; }
	/**
	 * Returns null and never throws here, unlike Play services, which throws on null and returns
	 * its argument.
	 */
	public static java.util.List<java.lang.Long> checkNotNull(java.lang.Object p0) { return null; }
}

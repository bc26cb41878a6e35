package com.google.android.gms.common.internal;

/** Stand-in for the Google Play services' type ApiExceptionUtil: lets the game's code compile and run; does nothing else. */
public class ApiExceptionUtil {
	/**
	 * Null here, while Play services builds an ApiException from the status.
	 */
	public static java.lang.Object fromStatus(com.google.android.gms.common.api.Status p0) { return null; }
}

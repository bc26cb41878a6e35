package com.google.android.gms.common;

/** Stand-in for the Google Play services' type ConnectionResult: lets the game's code compile and run; does nothing else. */
public class ConnectionResult {
	public static com.google.android.gms.common.ConnectionResult RESULT_SUCCESS;
	/**
	 * Always false here, even for RESULT_SUCCESS (itself null); Play services reports true for a
	 * success code.
	 */
	public boolean isSuccess() { return false; }
}

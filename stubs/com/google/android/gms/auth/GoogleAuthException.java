package com.google.android.gms.auth;

/** Stand-in for the Google auth library's type GoogleAuthException: lets the game's code compile and run; does nothing else. */
public class GoogleAuthException extends RuntimeException {
	/**
	 * Unchecked here, while the Play services GoogleAuthException is a checked exception.
	 */
	public GoogleAuthException(java.lang.String p0) {
		super(p0);
	}
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's type AdError: lets the game's code compile and run; does nothing else. */
public class AdError extends RuntimeException {
	/**
	 * A RuntimeException here; the Mobile Ads SDK's AdError is a plain class, not throwable.
	 */
	public AdError(int p0, java.lang.String p1, java.lang.String p2) {
	}
	public AdError() {
	}
	public java.lang.Object zza() { return null; }
}

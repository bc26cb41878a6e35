package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdex: lets the game's code compile and run; does nothing else. */
public class zzdex extends RuntimeException {
	public zzdex(java.lang.Throwable p0) {
	}
	public zzdex(java.lang.String p0) {
		super(p0);
	}
	public zzdex() {
	}
}

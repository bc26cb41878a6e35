package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzebe: lets the game's code compile and run; does nothing else. */
public class zzebe {
	public zzebe(long p0, java.lang.String p1, java.lang.String p2, int p3) {
	}
	public zzebe() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type xq: lets the game's code compile and run; does nothing else. */
public class xq {
	public xq(java.lang.Object p0, android.os.Handler p1, com.google.android.gms.internal.ads.zzhl p2) {
	}
	public xq() {
	}
}

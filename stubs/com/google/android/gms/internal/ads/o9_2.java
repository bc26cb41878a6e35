package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type o9_2: lets the game's code compile and run; does nothing else. */
public class o9_2 extends com.google.android.gms.internal.ads.zzerz {
	public o9_2(com.google.android.gms.internal.ads.q9_2 p0, com.google.android.gms.internal.ads.zzern p1, java.lang.Object p2) {
	}
	public o9_2() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type n9_2: lets the game's code compile and run; does nothing else. */
public class n9_2 extends com.google.android.gms.internal.ads.zzerx {
	public n9_2(com.google.android.gms.internal.ads.q9_2 p0, com.google.android.gms.internal.ads.zzetd p1, java.lang.Object p2) {
	}
	public n9_2() {
	}
}

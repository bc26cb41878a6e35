package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type b2_2: lets the game's code compile and run; does nothing else. */
public class b2_2 {
	public b2_2(com.google.android.gms.internal.ads.zzajp p0, int p1) {
	}
	public b2_2() {
	}
}

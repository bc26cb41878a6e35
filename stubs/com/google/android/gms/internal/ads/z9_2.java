package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type z9_2: lets the game's code compile and run; does nothing else. */
public class z9_2 extends com.google.android.gms.internal.ads.zzdrl {
	public z9_2(com.google.android.gms.internal.ads.q9_2 p0, android.content.Context p1, com.google.android.gms.internal.ads.zzbjf p2) {
	}
	public z9_2() {
	}
}

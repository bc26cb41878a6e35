package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type j6_2: lets the game's code compile and run; does nothing else. */
public class j6_2 {
	public j6_2(com.google.android.gms.internal.ads.zzboe p0) {
	}
	public j6_2() {
	}
}

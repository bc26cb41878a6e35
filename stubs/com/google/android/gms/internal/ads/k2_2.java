package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type k2_2: lets the game's code compile and run; does nothing else. */
public class k2_2 {
	public static long a(com.google.android.gms.internal.ads.zzfd p0) { return 0; }
}

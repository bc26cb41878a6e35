package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type j2_2: lets the game's code compile and run; does nothing else. */
public class j2_2 {
	public static int a(java.lang.Object p0, java.lang.Object p1) { return 0; }
}

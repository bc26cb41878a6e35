package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the Google Mobile Ads SDK's type zzf: lets the game's code compile and run; does nothing else. */
public class zzf {
	public static java.lang.Object zzc(java.lang.Object p0, java.lang.Object p1, java.lang.String p2, android.util.Pair p3) { return null; }
}

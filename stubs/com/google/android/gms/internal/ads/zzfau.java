package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfau: lets the game's code compile and run; does nothing else. */
public class zzfau {
	public static java.lang.Object zzb(java.lang.Object p0, java.lang.Throwable p1, java.lang.String p2) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzalu: lets the game's code compile and run; does nothing else. */
public class zzalu {
	public static boolean zzb;
	public static java.lang.Object zzd(java.lang.String p0, java.lang.Integer p1, java.lang.String p2) { return null; }
	public static java.lang.Object zzb(java.lang.String p0, java.lang.String p1) { return null; }
	public static java.lang.Object zza(java.lang.String p0, java.lang.String p1) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfn: lets the game's code compile and run; does nothing else. */
public class zzfn {
	public static byte[] zzf;
	public static java.lang.Object zzo(java.lang.Object p0) { return null; }
}

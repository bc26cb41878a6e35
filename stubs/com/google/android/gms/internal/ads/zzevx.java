package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevx: lets the game's code compile and run; does nothing else. */
public class zzevx {
	public com.google.android.gms.internal.ads.zzfwb zzb(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { return null; }
	public java.lang.Object zza() { return null; }
}

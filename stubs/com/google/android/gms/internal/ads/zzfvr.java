package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfvr: lets the game's code compile and run; does nothing else. */
public class zzfvr {
	public static com.google.android.gms.internal.ads.zzfwb zzh(java.lang.Object p0) { return null; }
	public static java.lang.Object zzf(com.google.android.gms.internal.ads.zzfwb p0, java.lang.Class p1, com.google.android.gms.internal.ads.zzcro p2, java.lang.Object p3) { return null; }
	public static com.google.android.gms.internal.ads.zzfwb zzm(java.lang.Object p0, com.google.android.gms.internal.ads.zzcrp p1, java.lang.Object p2) { return null; }
	public static void zzq(com.google.android.gms.internal.ads.zzfwb p0, java.lang.Object p1, com.google.android.gms.internal.ads.zzcrt p2) {}
}

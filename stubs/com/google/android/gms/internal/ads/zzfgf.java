package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfgf: lets the game's code compile and run; does nothing else. */
public class zzfgf {
	public java.lang.Object zzd(com.google.android.gms.internal.ads.zzezr p0, com.google.android.gms.internal.ads.zzezf p1, boolean p2, java.lang.String p3, java.lang.Object p4, java.lang.Object p5) { return null; }
	public java.lang.Object zzd(com.google.android.gms.internal.ads.zzezr p0, com.google.android.gms.internal.ads.zzezf p1, boolean p2, java.lang.String p3, java.lang.String p4, java.lang.Object p5) { return null; }
}

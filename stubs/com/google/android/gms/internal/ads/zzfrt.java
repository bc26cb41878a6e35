package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfrt: lets the game's code compile and run; does nothing else. */
public class zzfrt {
	public java.lang.Object zzc() { return null; }
	public java.lang.Object zza(com.google.android.gms.internal.ads.zztl p0, com.google.android.gms.internal.ads.zzcx p1) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzezr: lets the game's code compile and run; does nothing else. */
public class zzezr {
	public com.google.android.gms.internal.ads.zzezr zzb;
	public int zze;
	public java.lang.Object zzf;
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdxk: lets the game's code compile and run; does nothing else. */
public class zzdxk {
	public com.google.android.gms.internal.ads.zzdxk a;
	public java.lang.Object zzb(com.google.android.gms.internal.ads.zzezr p0) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdvz: lets the game's code compile and run; does nothing else. */
public class zzdvz {
	public com.google.android.gms.internal.ads.zzdvz c;
	public java.lang.Object zzb(com.google.android.gms.internal.ads.zzezr p0) { return null; }
}

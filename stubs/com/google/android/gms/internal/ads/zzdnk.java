package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdnk: lets the game's code compile and run; does nothing else. */
public class zzdnk {
	public com.google.android.gms.internal.ads.zzdnk g;
	public java.lang.Object zzb() { return null; }
	public java.lang.Object zzc() { return null; }
}

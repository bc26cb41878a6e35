package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdnj: lets the game's code compile and run; does nothing else. */
public class zzdnj {
	public com.google.android.gms.internal.ads.zzdnj m;
	public com.google.android.gms.internal.ads.zzdnj c;
	public java.lang.Object zza() { return null; }
	public java.lang.Object zzc() { return null; }
}

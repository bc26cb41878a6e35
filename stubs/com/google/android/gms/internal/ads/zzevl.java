package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevl: lets the game's code compile and run; does nothing else. */
public class zzevl {
	public com.google.android.gms.internal.ads.zzcox zza;
	public com.google.android.gms.internal.ads.zzevl i;
	public java.lang.Object k;
	public java.lang.Object zzl(com.google.android.gms.internal.ads.zzcoy p0) { return null; }
}

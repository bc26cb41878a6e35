package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfdu: lets the game's code compile and run; does nothing else. */
public class zzfdu {
	public com.google.android.gms.internal.ads.zzfdu f;
	public com.google.android.gms.internal.ads.zzfdu c;
	public java.lang.Object zzd(com.google.android.gms.internal.ads.zzfdi p0) { return null; }
	public java.lang.Object zzb(com.google.android.gms.internal.ads.zzfdi p0, java.lang.Throwable p1) { return null; }
}

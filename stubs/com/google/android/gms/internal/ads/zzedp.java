package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzedp: lets the game's code compile and run; does nothing else. */
public class zzedp {
	public com.google.android.gms.internal.ads.zzedp a;
	public com.google.android.gms.internal.ads.zzedp d;
	public com.google.android.gms.internal.ads.zzedp zzd() { return null; }
	public java.lang.Object zza(com.google.android.gms.ads.internal.client.zze p0) { return null; }
	public com.google.android.gms.ads.internal.client.zze zza(java.lang.Throwable p0) { return null; }
}

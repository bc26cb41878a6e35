package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzddq: lets the game's code compile and run; does nothing else. */
public class zzddq {
	public com.google.android.gms.internal.ads.zzddq zzb() { return null; }
	public com.google.android.gms.internal.ads.zzddq zzc() { return null; }
	public com.google.android.gms.internal.ads.zzddq zzf() { return null; }
	public void onAdClicked() {}
	public java.lang.Object zza() { return null; }
}

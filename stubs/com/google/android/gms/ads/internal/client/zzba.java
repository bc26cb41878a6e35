package com.google.android.gms.ads.internal.client;

/** Stand-in for the Google Mobile Ads SDK's type zzba: lets the game's code compile and run; does nothing else. */
public class zzba {
	public static com.google.android.gms.ads.internal.client.zzba zzc() { return null; }
	public java.lang.Boolean zzb(com.google.android.gms.internal.ads.zzbbc p0) { return null; }
	public java.lang.Boolean zzb(java.lang.Object p0) { return null; }
}

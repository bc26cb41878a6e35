package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfjm: lets the game's code compile and run; does nothing else. */
public class zzfjm {
	public com.google.android.gms.internal.ads.zzaol zzb() { return null; }
	public com.google.android.gms.internal.ads.zzaol zza() { return null; }
}

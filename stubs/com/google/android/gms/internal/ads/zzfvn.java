package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfvn: lets the game's code compile and run; does nothing else. */
public interface zzfvn {
	default void zza(java.lang.Throwable p0) {}
	default java.lang.Object zzb(com.google.android.gms.internal.ads.zzcrf p0) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdrk: lets the game's code compile and run; does nothing else. */
public interface zzdrk {
	default com.google.android.gms.ads.nonagon.signalgeneration.zzg zza(com.google.android.gms.internal.ads.zzcus p0) { return null; }
	default com.google.android.gms.internal.ads.zzdrk zza(com.google.android.gms.internal.ads.zzbjf p0) { return null; }
	default com.google.android.gms.internal.ads.zzdrk zzb(android.content.Context p0) { return null; }
	default com.google.android.gms.internal.ads.zzdrl zzc() { return null; }
}

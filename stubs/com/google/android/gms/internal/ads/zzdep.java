package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdep: lets the game's code compile and run; does nothing else. */
public interface zzdep extends com.google.android.gms.internal.ads.zzcuo {
	default com.google.android.gms.internal.ads.zzcuo zza(com.google.android.gms.internal.ads.zzewd p0) { return null; }
	default com.google.android.gms.internal.ads.zzcuo zzb(com.google.android.gms.internal.ads.zzexa p0) { return null; }
	default com.google.android.gms.internal.ads.zzdep zzc(com.google.android.gms.internal.ads.zzeho p0) { return null; }
	default com.google.android.gms.internal.ads.zzdep zzd(com.google.android.gms.internal.ads.zzdav p0) { return null; }
	default com.google.android.gms.internal.ads.zzdep zze(com.google.android.gms.internal.ads.zzcus p0) { return null; }
	default com.google.android.gms.internal.ads.zzdeq zzh() { return null; }
}

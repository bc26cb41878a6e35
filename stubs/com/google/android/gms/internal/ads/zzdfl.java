package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdfl: lets the game's code compile and run; does nothing else. */
public interface zzdfl extends com.google.android.gms.internal.ads.zzcuo {
	default com.google.android.gms.internal.ads.zzcuo zza(com.google.android.gms.internal.ads.zzewd p0) { return null; }
	default com.google.android.gms.internal.ads.zzcuo zzb(com.google.android.gms.internal.ads.zzexa p0) { return null; }
	default com.google.android.gms.internal.ads.zzdfl zzc(com.google.android.gms.internal.ads.zzcpa p0) { return null; }
	default com.google.android.gms.internal.ads.zzdfl zzd(com.google.android.gms.internal.ads.zzdfh p0) { return null; }
	default com.google.android.gms.internal.ads.zzdfl zze(com.google.android.gms.internal.ads.zzdav p0) { return null; }
	default com.google.android.gms.internal.ads.zzdfl zzf(com.google.android.gms.internal.ads.zzcus p0) { return null; }
	default com.google.android.gms.internal.ads.zzdfm zzh() { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevt: lets the game's code compile and run; does nothing else. */
public interface zzevt {
	default com.google.android.gms.internal.ads.zzevt zza(com.google.android.gms.ads.internal.client.zzq p0) { return null; }
	default com.google.android.gms.internal.ads.zzevt zzb(java.lang.String p0) { return null; }
	default com.google.android.gms.internal.ads.zzevt zzc(android.content.Context p0) { return null; }
	default com.google.android.gms.internal.ads.zzevu zzd() { return null; }
}

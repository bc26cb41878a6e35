package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the Google Mobile Ads SDK's type zzg: lets the game's code compile and run; does nothing else. */
public interface zzg {
	default com.google.android.gms.ads.nonagon.signalgeneration.zzg zzb(com.google.android.gms.ads.nonagon.signalgeneration.zzae p0) { return null; }
	default com.google.android.gms.ads.nonagon.signalgeneration.zzh zzc_3() { return null; }
}

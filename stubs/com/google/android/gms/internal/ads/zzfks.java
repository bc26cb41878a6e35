package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfks: lets the game's code compile and run; does nothing else. */
public interface zzfks {
	default com.google.android.gms.internal.ads.zzevl zza_3() { return null; }
	default java.util.Map zzb() { return null; }
	default java.util.Map zzc() { return null; }
	default java.util.Map zza() { return null; }
}

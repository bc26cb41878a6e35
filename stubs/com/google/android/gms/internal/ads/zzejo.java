package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzejo: lets the game's code compile and run; does nothing else. */
public class zzejo {
	public zzejo(com.google.android.gms.internal.ads.zzgwb p0, com.google.android.gms.internal.ads.zzgwb p1, com.google.android.gms.internal.ads.zzgwb p2, com.google.android.gms.internal.ads.zzgwb p3, com.google.android.gms.internal.ads.zzgwb p4, com.google.android.gms.internal.ads.zzgwb p5, java.lang.Object p6, java.lang.Object p7, java.lang.Object p8) {
	}
	public zzejo() {
	}
}

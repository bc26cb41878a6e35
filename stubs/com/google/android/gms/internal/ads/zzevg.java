package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevg: lets the game's code compile and run; does nothing else. */
public class zzevg {
	public zzevg(com.google.android.gms.internal.ads.zzgwb p0, com.google.android.gms.internal.ads.zzgwb p1, com.google.android.gms.internal.ads.zzgwb p2, com.google.android.gms.internal.ads.zzgwb p3, com.google.android.gms.internal.ads.zzgwb p4, com.google.android.gms.internal.ads.zzfac p5, com.google.android.gms.internal.ads.zzgwb p6) {
	}
	public zzevg() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzexj: lets the game's code compile and run; does nothing else. */
public class zzexj {
	public zzexj(com.google.android.gms.internal.ads.zzgwb p0, com.google.android.gms.internal.ads.zzgwb p1, com.google.android.gms.internal.ads.zzgwb p2, com.google.android.gms.internal.ads.zzgwb p3, com.google.android.gms.internal.ads.zzgwb p4, com.google.android.gms.internal.ads.zzfac p5) {
	}
	public zzexj() {
	}
}

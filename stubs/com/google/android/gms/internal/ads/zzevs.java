package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevs: lets the game's code compile and run; does nothing else. */
public class zzevs {
	public zzevs(com.google.android.gms.internal.ads.zzgwb p0, java.lang.Object p1, com.google.android.gms.internal.ads.zzgwb p2, java.lang.Object p3, com.google.android.gms.internal.ads.zzgwb p4, com.google.android.gms.internal.ads.zzgwb p5, java.lang.Object p6, com.google.android.gms.internal.ads.zzgwb p7) {
	}
	public zzevs() {
	}
}

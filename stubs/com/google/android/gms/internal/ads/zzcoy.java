package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcoy: lets the game's code compile and run; does nothing else. */
public class zzcoy {
	public zzcoy(com.google.android.gms.internal.ads.zzcox p0, com.google.android.gms.internal.ads.zzevl p1, java.lang.Object p2, java.lang.Object p3) {
	}
	public zzcoy() {
	}
}

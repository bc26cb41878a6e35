package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcrp: lets the game's code compile and run; does nothing else. */
public class zzcrp {
	public zzcrp(com.google.android.gms.internal.ads.zzcrt p0, com.google.android.gms.internal.ads.zzfvn p1, com.google.android.gms.internal.ads.zzfwb p2) {
	}
	public zzcrp() {
	}
}

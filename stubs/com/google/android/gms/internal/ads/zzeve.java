package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzeve: lets the game's code compile and run; does nothing else. */
public class zzeve {
	public zzeve(com.google.android.gms.internal.ads.zzgwb p0) {
	}
	public zzeve() {
	}
}

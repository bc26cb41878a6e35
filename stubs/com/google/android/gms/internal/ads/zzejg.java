package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzejg: lets the game's code compile and run; does nothing else. */
public class zzejg {
	public zzejg(com.google.android.gms.internal.ads.zzgwb p0) {
	}
	public zzejg() {
	}
}

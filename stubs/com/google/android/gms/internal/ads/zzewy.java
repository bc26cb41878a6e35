package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzewy: lets the game's code compile and run; does nothing else. */
public class zzewy {
	public zzewy(com.google.android.gms.internal.ads.zzgwb p0, com.google.android.gms.internal.ads.zzgwb p1, com.google.android.gms.internal.ads.zzgwb p2) {
	}
	public zzewy() {
	}
}

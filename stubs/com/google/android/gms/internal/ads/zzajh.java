package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzajh: lets the game's code compile and run; does nothing else. */
public class zzajh {
	public zzajh(com.google.android.gms.internal.ads.b2_2 p0) {
	}
	public zzajh() {
	}
}

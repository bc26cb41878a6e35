package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcro: lets the game's code compile and run; does nothing else. */
public class zzcro {
	public zzcro(com.google.android.gms.internal.ads.zzfvn p0) {
	}
	public zzcro() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbpd: lets the game's code compile and run; does nothing else. */
public class zzbpd {
	public zzbpd(com.google.android.gms.ads.mediation.UnifiedNativeAdMapper p0) {
	}
	public zzbpd() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzboz: lets the game's code compile and run; does nothing else. */
public class zzboz {
	public zzboz(com.google.android.gms.ads.mediation.MediationInterscrollerAd p0) {
	}
	public zzboz() {
	}
}

package com.google.android.gms.ads.mediation;

/** Stand-in for the Google Mobile Ads SDK's type MediationBannerAd: lets the game's code compile and run; does nothing else. */
public class MediationBannerAd {
	/**
	 * Typed Context and null here; the SDK method returns the banner's View.
	 */
	public android.content.Context getView() { return null; }
}

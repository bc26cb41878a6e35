package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbqh: lets the game's code compile and run; does nothing else. */
public class zzbqh {
	public com.google.android.gms.ads.mediation.MediationInterstitialAd e;
	public com.google.android.gms.ads.mediation.MediationAppOpenAd g;
	public com.google.android.gms.ads.mediation.MediationRewardedAd f;
}

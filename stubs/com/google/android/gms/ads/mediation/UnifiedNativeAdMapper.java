package com.google.android.gms.ads.mediation;

/** Stand-in for the Google Mobile Ads SDK's type UnifiedNativeAdMapper: lets the game's code compile and run; does nothing else. */
public class UnifiedNativeAdMapper {
}

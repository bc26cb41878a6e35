package com.google.android.gms.ads.mediation;

/** Stand-in for the Google Mobile Ads SDK's type InitializationCompleteCallback: lets the game's code compile and run; does nothing else. */
public interface InitializationCompleteCallback {
	default void onInitializationFailed(java.lang.String p0) {}
	default void onInitializationSucceeded() {}
}

package com.google.android.gms.ads.mediation;

/** Stand-in for the Google Mobile Ads SDK's type MediationAdLoadCallback: lets the game's code compile and run; does nothing else. */
public interface MediationAdLoadCallback {
	/**
	 * Returns null here; the SDK returns the ad's event callback.
	 */
	default java.lang.Object onSuccess(java.lang.Object p0) { return null; }
	default void onFailure(com.google.android.gms.ads.AdError p0) {}
	default void onFailure(java.lang.String p0) {}
	default void zzb(java.lang.Object p0) {}
	default void deliverContents(java.lang.Object p0) {}
	default java.lang.String zza(java.lang.String p0) throws java.security.NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException { return null; }
	default void failCallback(java.lang.Object p0) {}
}

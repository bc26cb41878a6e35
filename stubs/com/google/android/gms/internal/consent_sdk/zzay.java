package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzay: lets the game's code compile and run; does nothing else. */
public interface zzay {
	default com.google.android.gms.internal.consent_sdk.zzaz zzb_4() { return null; }
	default com.google.android.gms.internal.consent_sdk.zzay zza(com.google.android.gms.internal.consent_sdk.zzbs p0) { return null; }
}

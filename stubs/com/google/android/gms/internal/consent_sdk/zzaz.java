package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzaz: lets the game's code compile and run; does nothing else. */
public interface zzaz {
	default com.google.android.gms.internal.consent_sdk.zzbe zza() { return null; }
}

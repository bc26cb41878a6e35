package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzdp: lets the game's code compile and run; does nothing else. */
public class zzdp {
	public static java.lang.Object zza(com.google.android.gms.internal.consent_sdk.zzbs p0) { return null; }
}

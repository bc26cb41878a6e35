package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzdn: lets the game's code compile and run; does nothing else. */
public class zzdn {
	public static java.lang.Object zza(com.google.android.gms.internal.consent_sdk.zzbz p0) { return null; }
	public static java.lang.Object zza(com.google.android.gms.internal.consent_sdk.zzbf p0) { return null; }
}

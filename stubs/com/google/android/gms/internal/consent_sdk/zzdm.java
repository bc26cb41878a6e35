package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzdm: lets the game's code compile and run; does nothing else. */
public class zzdm {
	public static java.lang.Object zza(com.google.android.gms.internal.consent_sdk.zzdm p0, java.lang.Object p1) { return null; }
}

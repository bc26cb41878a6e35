package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzdq: lets the game's code compile and run; does nothing else. */
public class zzdq {
	public static java.lang.Object zzb(com.google.android.gms.internal.consent_sdk.zzbs p0, java.lang.Class p1) { return null; }
}

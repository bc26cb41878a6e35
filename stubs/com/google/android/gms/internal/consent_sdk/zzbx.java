package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzbx: lets the game's code compile and run; does nothing else. */
public class zzbx {
	public zzbx(com.google.android.gms.internal.consent_sdk.zzdr p0, java.lang.Object p1, com.google.android.gms.internal.consent_sdk.zzcd p2) {
	}
}

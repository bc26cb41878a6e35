package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzcd: lets the game's code compile and run; does nothing else. */
public class zzcd {
	public zzcd(java.lang.Object p0, com.google.android.gms.internal.consent_sdk.zzdr p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5, com.google.android.gms.internal.consent_sdk.zzdm p6, java.lang.Object p7) {
	}
}

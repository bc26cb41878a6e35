package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzbf: lets the game's code compile and run; does nothing else. */
public class zzbf {
	public zzbf(java.lang.Object p0, java.lang.Object p1, com.google.android.gms.internal.consent_sdk.zzdr p2, java.lang.Object p3, com.google.android.gms.internal.consent_sdk.zzdr p4, com.google.android.gms.internal.consent_sdk.zzbx p5) {
	}
	public zzbf() {
	}
}

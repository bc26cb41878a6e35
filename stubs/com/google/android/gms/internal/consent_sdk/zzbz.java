package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type zzbz: lets the game's code compile and run; does nothing else. */
public class zzbz {
	public zzbz(java.lang.Object p0) {
	}
}

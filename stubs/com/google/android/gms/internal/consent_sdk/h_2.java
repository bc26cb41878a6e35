package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type h_2: lets the game's code compile and run; does nothing else. */
public class h_2 {
	public static java.lang.Object a;
}

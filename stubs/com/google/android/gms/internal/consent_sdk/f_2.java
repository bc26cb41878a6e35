package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the User Messaging Platform (consent) SDK's internal type f_2: lets the game's code compile and run; does nothing else. */
public class f_2 {
	public java.lang.Object c;
	public java.lang.Object j;
	public java.lang.Object k;
	public java.lang.Object d;
	public java.lang.Object e;
}

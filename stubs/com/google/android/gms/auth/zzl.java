package com.google.android.gms.auth;

/** Stand-in for the Google auth library's type zzl: lets the game's code compile and run; does nothing else. */
public class zzl {
	public static void d(com.google.android.gms.auth.AccountChangeEventsResponse p0) {}
	public static void d(android.os.Bundle p0) {}
}

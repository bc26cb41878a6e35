package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzyx: lets the game's code compile and run; does nothing else. */
public class zzyx {
	public static java.lang.Object zzb(java.lang.Object p0, android.view.Display p1) { return null; }
}

package com.google.android.gms.ads.internal.util;

/** Stand-in for the Google Mobile Ads SDK's type zzaz: lets the game's code compile and run; does nothing else. */
public class zzaz {
	public static java.lang.Object zzb(java.lang.Throwable p0) { return null; }
}

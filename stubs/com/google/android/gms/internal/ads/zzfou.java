package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfou: lets the game's code compile and run; does nothing else. */
public class zzfou {
	public static boolean zza(com.google.android.gms.internal.ads.zztl p0, com.google.android.gms.internal.ads.zztl p1) { return false; }
}

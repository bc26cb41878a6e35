package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfru: lets the game's code compile and run; does nothing else. */
public class zzfru {
	public static java.lang.Object zzd() { return null; }
	public com.google.android.gms.internal.ads.zzcx get(com.google.android.gms.internal.ads.zztl p0) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzffq: lets the game's code compile and run; does nothing else. */
public class zzffq {
	public java.lang.Object zza(com.google.android.gms.internal.ads.zzfff p0) { return null; }
}

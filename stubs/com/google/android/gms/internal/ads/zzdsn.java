package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdsn: lets the game's code compile and run; does nothing else. */
public class zzdsn {
	public java.lang.Object zze() { return null; }
	public java.lang.Object zzf() { return null; }
}

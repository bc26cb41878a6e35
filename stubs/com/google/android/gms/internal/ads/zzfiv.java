package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfiv: lets the game's code compile and run; does nothing else. */
public class zzfiv {
	public java.lang.Object zzb() { return null; }
	public java.lang.Object zzc() { return null; }
	public java.lang.Object zzd() { return null; }
}

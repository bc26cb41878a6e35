package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzezf: lets the game's code compile and run; does nothing else. */
public class zzezf {
	public int zzZ;
	public java.lang.Object zzd;
	public java.lang.Object zzc;
}

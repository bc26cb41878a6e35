package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfgj: lets the game's code compile and run; does nothing else. */
public class zzfgj {
	public java.lang.Object zzc(java.lang.String p0, java.lang.Object p1) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfff: lets the game's code compile and run; does nothing else. */
public class zzfff {
	public java.lang.Object zzg(java.lang.Throwable p0) { return null; }
	public java.lang.Object zzf(boolean p0) { return null; }
	public java.lang.Object zzh() { return null; }
}

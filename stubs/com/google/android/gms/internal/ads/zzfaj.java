package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfaj: lets the game's code compile and run; does nothing else. */
public class zzfaj {
	public java.lang.Object zza(java.lang.Object p0) { return null; }
	public java.lang.Object zzc(java.lang.Object p0, int p1) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzasa: lets the game's code compile and run; does nothing else. */
public class zzasa {
	public java.lang.Object zzc() { return null; }
	public java.lang.Object zzb() { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfne: lets the game's code compile and run; does nothing else. */
public class zzfne {
	public java.lang.Object zzb(int p0) { return null; }
	public java.lang.Object zzc() { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcap: lets the game's code compile and run; does nothing else. */
public class zzcap {
	public java.lang.Object zza(java.lang.Object p0) { return null; }
}

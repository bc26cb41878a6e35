package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbme: lets the game's code compile and run; does nothing else. */
public class zzbme {
	public java.lang.Object zzb() { return null; }
}

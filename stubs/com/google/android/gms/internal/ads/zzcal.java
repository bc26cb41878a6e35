package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcal: lets the game's code compile and run; does nothing else. */
public class zzcal {
	public java.lang.Object zze(com.google.android.gms.internal.ads.zzalr p0) { return null; }
}

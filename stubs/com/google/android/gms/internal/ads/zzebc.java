package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzebc: lets the game's code compile and run; does nothing else. */
public class zzebc {
	public java.lang.Object zzd(com.google.android.gms.internal.ads.zzebe p0) { return null; }
}

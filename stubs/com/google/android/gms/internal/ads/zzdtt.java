package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdtt: lets the game's code compile and run; does nothing else. */
public class zzdtt {
	public com.google.android.gms.internal.ads.zzdtt f;
	public java.lang.Object zzk(java.lang.String p0) { return null; }
}

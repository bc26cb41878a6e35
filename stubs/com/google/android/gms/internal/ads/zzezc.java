package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzezc: lets the game's code compile and run; does nothing else. */
public class zzezc {
	public com.google.android.gms.internal.ads.zzdmo g;
	public java.lang.Object f;
}

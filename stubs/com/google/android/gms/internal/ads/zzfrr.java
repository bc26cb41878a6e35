package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfrr: lets the game's code compile and run; does nothing else. */
public class zzfrr {
	public static java.lang.Object zzl() { return null; }
	public int size() { return 0; }
	public com.google.android.gms.internal.ads.zztl get(int p0) { return null; }
	public boolean isEmpty() { return false; }
	public boolean contains(com.google.android.gms.internal.ads.zztl p0) { return false; }
}

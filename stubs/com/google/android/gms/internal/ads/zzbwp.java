package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbwp: lets the game's code compile and run; does nothing else. */
public class zzbwp {
	public static com.google.android.gms.internal.ads.zzbwp l;
	public void remove(com.google.android.gms.internal.ads.zzfwb p0) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcas: lets the game's code compile and run; does nothing else. */
public class zzcas {
	public com.google.android.gms.internal.ads.zzcas b;
	public void set(int p0) {}
}

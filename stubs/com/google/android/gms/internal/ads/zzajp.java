package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzajp: lets the game's code compile and run; does nothing else. */
public class zzajp {
	public com.google.android.gms.internal.ads.zzajp e;
	public int k;
	public java.lang.Object get(int p0) { return null; }
	public java.lang.Object put(int p0, com.google.android.gms.internal.ads.zzajh p1) { return null; }
	public void remove(int p0) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfci: lets the game's code compile and run; does nothing else. */
public class zzfci {
	public java.lang.Object d;
	public com.google.android.gms.internal.ads.zzfci c;
	public int e;
	public java.lang.Object a() { return null; }
	public void addFirst(com.google.android.gms.internal.ads.zzfch p0) {}
}

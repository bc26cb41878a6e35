package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzaae: lets the game's code compile and run; does nothing else. */
public class zzaae {
	public java.lang.Object zzm(byte[] p0, int p1, int p2, boolean p3) { return null; }
}

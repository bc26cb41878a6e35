package com.google.android.gms.ads.internal;

/** Stand-in for the Google Mobile Ads SDK's type zzi: lets the game's code compile and run; does nothing else. */
public class zzi {
	public com.google.android.gms.ads.internal.zzi j;
	public java.lang.Object zzd(int p0, long p1) { return null; }
	public java.lang.Object zze(int p0, long p1, java.lang.String p2) { return null; }
}

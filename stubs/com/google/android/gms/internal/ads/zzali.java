package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzali: lets the game's code compile and run; does nothing else. */
public class zzali {
	public java.lang.Object h;
	public java.lang.Object n;
	public java.lang.String zzj() { return null; }
	public java.lang.Object zzm(java.lang.String p0) { return null; }
}

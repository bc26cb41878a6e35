package com.google.android.gms.ads.internal.util;

/** Stand-in for the Google Mobile Ads SDK's type zzby: lets the game's code compile and run; does nothing else. */
public class zzby {
	public zzby(java.lang.Object p0, java.lang.Object p1, java.lang.String p2) {
	}
	public zzby() {
	}
	public java.lang.Object zzb() { return null; }
}

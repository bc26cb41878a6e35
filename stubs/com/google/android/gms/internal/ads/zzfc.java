package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfc: lets the game's code compile and run; does nothing else. */
public class zzfc {
	public zzfc(byte[] p0, int p1) {
	}
	public zzfc() {
	}
	public int zzd(int p0) { return 0; }
	public java.lang.Object zzl(int p0) { return null; }
}

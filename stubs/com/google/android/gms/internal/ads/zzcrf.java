package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcrf: lets the game's code compile and run; does nothing else. */
public class zzcrf {
	public java.lang.Object zzl() { return null; }
	public void zzj() {}
}

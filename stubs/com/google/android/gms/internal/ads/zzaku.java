package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzaku: lets the game's code compile and run; does nothing else. */
public class zzaku {
	public java.lang.Object zzb() { return null; }
}

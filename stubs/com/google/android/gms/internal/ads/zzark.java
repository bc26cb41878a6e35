package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzark: lets the game's code compile and run; does nothing else. */
public class zzark {
	public java.lang.Object a;
}

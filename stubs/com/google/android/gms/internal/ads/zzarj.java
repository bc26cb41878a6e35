package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzarj: lets the game's code compile and run; does nothing else. */
public class zzarj {
	public java.lang.Object zza() { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzddp: lets the game's code compile and run; does nothing else. */
public class zzddp {
	public void zzj() {}
}

package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzb: lets the game's code compile and run; does nothing else. */
public class zzb {
	public static void zzj(java.lang.String p0, java.lang.String p1) {}
}

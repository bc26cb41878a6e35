package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfb: lets the game's code compile and run; does nothing else. */
public class zzfb {
	public static com.google.android.gms.internal.play_billing.zzfa zzv() { return null; }
}

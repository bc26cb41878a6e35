package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzff: lets the game's code compile and run; does nothing else. */
public class zzff {
	public static com.google.android.gms.internal.play_billing.zzfe zzv() { return null; }
}

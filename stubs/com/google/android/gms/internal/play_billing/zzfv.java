package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfv: lets the game's code compile and run; does nothing else. */
public class zzfv {
	public static com.google.android.gms.internal.play_billing.zzfu zzv() { return null; }
}

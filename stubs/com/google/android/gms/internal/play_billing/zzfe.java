package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfe: lets the game's code compile and run; does nothing else. */
public class zzfe {
	public void zzi(int p0) {}
	public com.google.android.gms.internal.play_billing.zzff zzc() { return null; }
}

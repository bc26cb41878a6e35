package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfa: lets the game's code compile and run; does nothing else. */
public class zzfa {
	public void zzi(com.google.android.gms.internal.play_billing.zzfh p0) {}
	public void zzj(int p0) {}
	public com.google.android.gms.internal.play_billing.zzfb zzc() { return null; }
}

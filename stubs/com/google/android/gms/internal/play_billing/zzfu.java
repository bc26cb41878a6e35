package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfu: lets the game's code compile and run; does nothing else. */
public class zzfu {
	public java.lang.Object zzk(com.google.android.gms.internal.play_billing.zzfm p0) { return null; }
	public void zzi(com.google.android.gms.internal.play_billing.zzfb p0) {}
	public com.google.android.gms.internal.play_billing.zzfv zzc() { return null; }
	public void zzj(com.google.android.gms.internal.play_billing.zzff p0) {}
}

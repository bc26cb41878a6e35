package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfu: lets the game's code compile and run; does nothing else. */
public class zzfu {
	public java.lang.Object zzk(com.google.android.gms.internal.play_billing.zzfm p0) { return null; }
	public java.lang.Object zzi(com.google.android.gms.internal.play_billing.zzfb p0) { return null; }
	public com.google.android.gms.internal.play_billing.zzfv zzc() { return null; }
	public java.lang.Object zzj(com.google.android.gms.internal.play_billing.zzff p0) { return null; }
}

package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play Billing Library's internal type zzfh: lets the game's code compile and run; does nothing else. */
public class zzfh {
	public java.lang.Object zzk(int p0) { return null; }
	public void zzj(java.lang.Object p0) {}
	public void zzi(java.lang.Object p0) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzaol: lets the game's code compile and run; does nothing else. */
public class zzaol {
	public java.lang.Object zzh() { return null; }
	public java.lang.Object zzg() { return null; }
	public int zzal() { return 0; }
	public java.lang.Object zzai() { return null; }
}

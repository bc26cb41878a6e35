package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcox: lets the game's code compile and run; does nothing else. */
public class zzcox {
	public java.lang.Object zzb() { return null; }
	public java.lang.Object zzc(com.google.android.gms.internal.ads.zzevl p0) { return null; }
	public void zzj() {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcq: lets the game's code compile and run; does nothing else. */
public class zzcq {
	public com.google.android.gms.internal.ads.zzcx zzn() { return null; }
	public int zze() { return 0; }
	public boolean zzx() { return false; }
	public java.lang.Object zzk() { return null; }
	public int zzb() { return 0; }
	public int zzc() { return 0; }
}

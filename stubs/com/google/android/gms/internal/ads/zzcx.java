package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcx: lets the game's code compile and run; does nothing else. */
public class zzcx {
	public boolean zzo() { return false; }
	public java.lang.Object zzf(int p0) { return null; }
	public com.google.android.gms.internal.ads.zzcx zzd(int p0, com.google.android.gms.internal.ads.zzcu p1, boolean p2) { return null; }
	public int zza(java.lang.Object p0) { return 0; }
	public int zzc(java.lang.Object p0) { return 0; }
}

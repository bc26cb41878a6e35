package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzars: lets the game's code compile and run; does nothing else. */
public class zzars {
	public java.lang.Object zzc() { return null; }
	public java.lang.Object zzg() { return null; }
	public java.lang.Object zzd() { return null; }
	public java.lang.Object zzh() { return null; }
	public java.lang.Object zzb() { return null; }
	public java.lang.Object zzf() { return null; }
	public java.lang.Object zza() { return null; }
	public java.lang.Object zze() { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zztl: lets the game's code compile and run; does nothing else. */
public class zztl {
	public java.lang.Object zza;
	public int zzb;
	public int zzc;
	public int zze;
}

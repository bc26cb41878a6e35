package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfnf: lets the game's code compile and run; does nothing else. */
public class zzfnf {
	public static com.google.android.gms.internal.ads.zzfne zzc() { return null; }
	public java.lang.CharSequence zzb() { return null; }
	public int zza() { return 0; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzzy: lets the game's code compile and run; does nothing else. */
public class zzzy {
	public static com.google.android.gms.internal.ads.zzzy zza;
	public static com.google.android.gms.internal.ads.zzzy zzd(long p0, long p1) { return null; }
	public static com.google.android.gms.internal.ads.zzzy zze(long p0) { return null; }
	public static com.google.android.gms.internal.ads.zzzy zzf(long p0, long p1) { return null; }
}

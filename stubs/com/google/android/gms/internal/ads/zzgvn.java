package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzgvn: lets the game's code compile and run; does nothing else. */
public class zzgvn {
	public static java.lang.Object zzc(java.lang.Object p0) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzejg p0) { return null; }
	public static com.google.android.gms.internal.ads.zzgwb zzc(com.google.android.gms.internal.ads.zzeyj p0) { return null; }
	public static com.google.android.gms.internal.ads.zzgwb zzc(com.google.android.gms.internal.ads.zzexj p0) { return null; }
	public static com.google.android.gms.internal.ads.zzgwb zzc(com.google.android.gms.internal.ads.zzeve p0) { return null; }
	public static com.google.android.gms.internal.ads.zzgwb zzc(com.google.android.gms.internal.ads.zzevg p0) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzevm p0) { return null; }
}

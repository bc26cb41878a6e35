package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzgvp: lets the game's code compile and run; does nothing else. */
public class zzgvp {
	public static java.lang.Object zza(android.content.Context p0) { return null; }
	public static java.lang.Object zza(com.google.android.gms.ads.internal.client.zzq p0) { return null; }
	public static java.lang.Object zza(java.lang.String p0) { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzgvw: lets the game's code compile and run; does nothing else. */
public class zzgvw {
	public static java.lang.Object zzb(com.google.android.gms.internal.ads.zzbzz p0) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzcus p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.ads.nonagon.signalgeneration.zzae p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(android.content.Context p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzbjf p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(java.lang.String p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.ads.internal.client.zzq p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzdav p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzdfh p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzcpa p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzeho p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzern p0, java.lang.Class p1) { return null; }
	public static java.lang.Object zzc(com.google.android.gms.internal.ads.zzetd p0, java.lang.Class p1) { return null; }
}

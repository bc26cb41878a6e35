package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbbk: lets the game's code compile and run; does nothing else. */
public class zzbbk {
	public static com.google.android.gms.internal.ads.zzbbc zzfZ;
	public static java.lang.Object zzbs;
	public static com.google.android.gms.internal.ads.zzbbc zzdh;
	public static java.lang.Object zzjN;
	public static com.google.android.gms.internal.ads.zzbbc zzfU;
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcno: lets the game's code compile and run; does nothing else. */
public class zzcno {
	public com.google.android.gms.internal.ads.zzfaj k;
	public com.google.android.gms.internal.ads.zzezr h;
	public com.google.android.gms.internal.ads.zzezf i;
	public com.google.android.gms.internal.ads.zzfgf j;
	public java.lang.Object c;
}

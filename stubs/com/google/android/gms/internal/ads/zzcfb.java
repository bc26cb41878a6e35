package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcfb: lets the game's code compile and run; does nothing else. */
public class zzcfb {
	public boolean zzaj;
	public java.lang.String zzb;
	public boolean zzT;
	public java.lang.Object zza;
	public com.google.android.gms.internal.ads.zzcfb zzD() { return null; }
	public com.google.android.gms.internal.ads.zzcfb zzP() { return null; }
	public java.lang.Object getContext() { return null; }
	public void zzad(java.lang.String p0, com.google.android.gms.internal.ads.zzbii p1) {}
	public com.google.android.gms.internal.ads.zzcfb zzn() { return null; }
	public java.lang.Object zzd(java.lang.String p0, java.util.Map p1) { return null; }
	public void zzau(java.lang.String p0, com.google.android.gms.internal.ads.zzbii p1) {}
	public void zzT(com.google.android.gms.internal.ads.zzezf p0, com.google.android.gms.internal.ads.zzezi p1) {}
}

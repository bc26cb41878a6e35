package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdmo: lets the game's code compile and run; does nothing else. */
public class zzdmo {
	public java.lang.Object zza;
	public com.google.android.gms.internal.ads.zzdmo zzd() { return null; }
	public void zzj() {}
}

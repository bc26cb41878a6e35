package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdgx: lets the game's code compile and run; does nothing else. */
public class zzdgx {
	public com.google.android.gms.internal.ads.zzdgx h;
	public com.google.android.gms.internal.ads.zzdgx D;
	public void zzE(java.lang.String p0) {}
	public java.lang.Object zzt(java.lang.String p0, boolean p1) { return null; }
	public void zzS(com.google.android.gms.internal.ads.zzcfb p0) {}
	public java.lang.Object zzd(java.lang.Boolean p0) { return null; }
}

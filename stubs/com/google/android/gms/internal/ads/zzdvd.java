package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdvd: lets the game's code compile and run; does nothing else. */
public class zzdvd {
	public static com.google.android.gms.internal.ads.zzdvd h;
	public com.google.android.gms.internal.ads.zzdvd e;
	public java.util.regex.Matcher matcher(java.lang.String p0) { return null; }
	public void zzi(int p0) {}
	public void zzj(java.lang.Object p0) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcrt: lets the game's code compile and run; does nothing else. */
public class zzcrt {
	public com.google.android.gms.internal.ads.zzcrt a;
	public static java.lang.Object a(com.google.android.gms.internal.ads.zzcrt p0) { return null; }
	public void execute(com.google.android.gms.internal.ads.zzcrn p0) {}
}

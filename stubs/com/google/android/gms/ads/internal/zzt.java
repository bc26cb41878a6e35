package com.google.android.gms.ads.internal;

/** Stand-in for the Google Mobile Ads SDK's type zzt: lets the game's code compile and run; does nothing else. */
public class zzt {
	public static com.google.android.gms.ads.internal.zzt zzB() { return null; }
	public static com.google.android.gms.ads.internal.zzt zzo() { return null; }
	public long currentTimeMillis() { return 0; }
	public boolean zzx(java.lang.Object p0) { return false; }
	public java.lang.Object zzt(java.lang.Throwable p0, java.lang.String p1) { return null; }
	public void zzu(java.lang.Throwable p0, java.lang.String p1) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbzt: lets the game's code compile and run; does nothing else. */
public class zzbzt {
	public static java.lang.Object zzh(java.lang.String p0, android.os.RemoteException p1) { return null; }
	public static void zzj(java.lang.String p0) {}
	public static java.lang.Object zzh(java.lang.String p0, java.lang.Throwable p1) { return null; }
	public static java.lang.Object zze(java.lang.String p0) { return null; }
}

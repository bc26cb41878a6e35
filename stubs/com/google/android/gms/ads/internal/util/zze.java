package com.google.android.gms.ads.internal.util;

/** Stand-in for the Google Mobile Ads SDK's type zze: lets the game's code compile and run; does nothing else. */
public class zze {
	public static java.lang.Object zzb(java.lang.String p0, android.os.RemoteException p1) { return null; }
}

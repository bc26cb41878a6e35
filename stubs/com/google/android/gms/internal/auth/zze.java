package com.google.android.gms.internal.auth;

/** Stand-in for the Google auth library's internal type zze: lets the game's code compile and run; does nothing else. */
public class zze {
	public static com.google.android.gms.internal.auth.zze zzb(android.os.IBinder p0) { return null; }
	public com.google.android.gms.auth.AccountChangeEventsResponse zzh(com.google.android.gms.auth.AccountChangeEventsRequest p0) { return null; }
	public android.os.Bundle zzd(java.lang.String p0, android.os.Bundle p1) { return null; }
}

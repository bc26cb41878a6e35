package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbps: lets the game's code compile and run; does nothing else. */
public class zzbps {
	public java.lang.Object zze(java.lang.String p0) throws android.os.RemoteException { return null; }
	public java.lang.Object zzg() throws android.os.RemoteException { return null; }
	public java.lang.Object zzf(java.lang.Object p0) throws android.os.RemoteException { return null; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbuc: lets the game's code compile and run; does nothing else. */
public class zzbuc {
	public java.lang.Object zzf(android.os.ParcelFileDescriptor p0) throws android.os.RemoteException { return null; }
	public java.lang.Object zze(java.lang.Object p0) throws android.os.RemoteException { return null; }
}

package com.google.android.gms.internal.measurement;

/** Stand-in for the Google Analytics for Firebase's internal measurement type zzci: lets the game's code compile and run; does nothing else. */
public class zzci {
	public java.lang.Object zze(java.lang.String p0, java.lang.String p1, android.os.Bundle p2, long p3) throws android.os.RemoteException { return null; }
}

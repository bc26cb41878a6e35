package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type zzfy: lets the game's code compile and run; does nothing else. */
public class zzfy {
	public com.google.android.gms.measurement.internal.zzfy zzay() { return null; }
	public com.google.android.gms.measurement.internal.zzfy zzk() { return null; }
	public java.lang.Object zzb(java.lang.String p0, android.os.RemoteException p1) { return null; }
}

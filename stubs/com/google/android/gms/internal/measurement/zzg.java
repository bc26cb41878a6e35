package com.google.android.gms.internal.measurement;

/** Stand-in for the Google Analytics for Firebase's internal measurement type zzg: lets the game's code compile and run; does nothing else. */
public class zzg {
	public com.google.android.gms.internal.measurement.zzg zza() { return null; }
	public java.lang.Object zze(java.lang.String p0, com.google.android.gms.internal.measurement.zzap p1) { return null; }
	public java.lang.Object zzf(java.lang.String p0, com.google.android.gms.internal.measurement.zzap p1) { return null; }
}

package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type zzfp: lets the game's code compile and run; does nothing else. */
public class zzfp {
	public com.google.android.gms.measurement.internal.zzfp b;
	public java.util.Map get(java.lang.String p0) { return null; }
}

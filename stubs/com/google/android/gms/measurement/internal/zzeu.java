package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type zzeu: lets the game's code compile and run; does nothing else. */
public class zzeu {
	public boolean zza() { return false; }
}

package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type zzgy: lets the game's code compile and run; does nothing else. */
public interface zzgy {
}

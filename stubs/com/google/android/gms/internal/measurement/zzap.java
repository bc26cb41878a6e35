package com.google.android.gms.internal.measurement;

/** Stand-in for the Google Analytics for Firebase's internal measurement type zzap: lets the game's code compile and run; does nothing else. */
public class zzap {
}

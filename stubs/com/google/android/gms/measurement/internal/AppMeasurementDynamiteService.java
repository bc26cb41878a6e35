package com.google.android.gms.measurement.internal;

/** Stand-in for the Google Analytics for Firebase's measurement type AppMeasurementDynamiteService: lets the game's code compile and run; does nothing else. */
public class AppMeasurementDynamiteService {
	public com.google.android.gms.measurement.internal.zzfy c;
}

package com.google.android.gms.internal.drive;

/** Stand-in for the Google Drive API's internal type zzee: lets the game's code compile and run; does nothing else. */
public class zzee {
	public zzee(java.lang.Object p0, java.lang.Object p1, int p2, com.google.android.gms.drive.events.ChangeListener p3) {
	}
	public java.lang.Object zzf(int p0) { return null; }
}

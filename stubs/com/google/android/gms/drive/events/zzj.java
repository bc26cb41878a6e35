package com.google.android.gms.drive.events;

/** Stand-in for the Google Drive API's type zzj: lets the game's code compile and run; does nothing else. */
public class zzj {
	public static java.lang.Object zza(int p0, com.google.android.gms.drive.DriveId p1) { return null; }
}

package com.google.android.gms.internal.drive;

/** Stand-in for the Google Drive API's internal type zzbi: lets the game's code compile and run; does nothing else. */
public class zzbi {
	public zzbi(java.lang.Object p0) {
	}
}

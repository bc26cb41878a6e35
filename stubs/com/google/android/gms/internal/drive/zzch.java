package com.google.android.gms.internal.drive;

/** Stand-in for the Google Drive API's internal type zzch: lets the game's code compile and run; does nothing else. */
public class zzch {
	public java.lang.Object getApplicationContext() { return null; }
	public java.lang.Object getLooper() { return null; }
}

package com.google.android.gms.internal.drive;

/** Stand-in for the Google Drive API's internal type zzfh: lets the game's code compile and run; does nothing else. */
public class zzfh {
	public java.lang.Object c;
}

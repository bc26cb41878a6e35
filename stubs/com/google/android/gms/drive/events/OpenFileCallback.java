package com.google.android.gms.drive.events;

/** Stand-in for the Google Drive API's type OpenFileCallback: lets the game's code compile and run; does nothing else. */
public class OpenFileCallback {
	public java.lang.Object onError(java.lang.Object p0) { return null; }
	public void onContents(com.google.android.gms.internal.drive.zzbi p0) {}
}

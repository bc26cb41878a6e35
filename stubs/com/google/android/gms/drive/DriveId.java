package com.google.android.gms.drive;

/** Stand-in for the Google Drive API's type DriveId: lets the game's code compile and run; does nothing else. */
public class DriveId {
}

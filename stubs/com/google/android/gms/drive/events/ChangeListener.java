package com.google.android.gms.drive.events;

/** Stand-in for the Google Drive API's type ChangeListener: lets the game's code compile and run; does nothing else. */
public interface ChangeListener {
	void onChange(ChangeEvent event);
}

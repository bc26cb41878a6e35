package com.google.android.gms.common.api.internal;

/** Stand-in for the Google Play services' type zabe: lets the game's code compile and run; does nothing else. */
public class zabe {
	public boolean isConnected() { return false; }
}

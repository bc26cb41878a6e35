package com.facebook.appevents;

/** Stand-in for the Facebook SDK's type PersistedEvents: lets the game's code compile and run; does nothing else. */
public class PersistedEvents {
	/**
	 * Null here; the SDK returns its stored entries.
	 */
	public java.util.Set<java.util.Map.Entry<com.facebook.appevents.AccessTokenAppIdPair, java.util.List<com.facebook.appevents.AppEvent>>> entrySet() { return null; }
}

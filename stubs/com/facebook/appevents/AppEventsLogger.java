package com.facebook.appevents;

/** Stand-in for the Facebook SDK's type AppEventsLogger: lets the game's code compile and run; does nothing else. */
public class AppEventsLogger {
	/**
	 * Null here; in the SDK this companion object is always set.
	 */
	public static com.facebook.appevents.AppEventsLogger Companion;
	public java.lang.Object getAnonymousAppDeviceGUID(android.content.Context p0) { return null; }
}

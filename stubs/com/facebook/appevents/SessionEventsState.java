package com.facebook.appevents;

/** Stand-in for the Facebook SDK's type SessionEventsState: lets the game's code compile and run; does nothing else. */
public class SessionEventsState {
	public com.facebook.appevents.SessionEventsState accumulatedEvents;
	public SessionEventsState(com.facebook.internal.AttributionIdentifiers p0, java.lang.Object p1) {
	}
	public void addEvent(com.facebook.appevents.AppEvent p0) {}
	/**
	 * Always 0, and addEvent keeps nothing; the SDK counts added events.
	 */
	public int size() { return 0; }
}

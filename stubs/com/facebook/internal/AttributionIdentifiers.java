package com.facebook.internal;

/** Stand-in for the Facebook SDK's type AttributionIdentifiers: lets the game's code compile and run; does nothing else. */
public class AttributionIdentifiers {
	public static com.facebook.internal.AttributionIdentifiers getAttributionIdentifiers(android.content.Context p0) { return null; }
}

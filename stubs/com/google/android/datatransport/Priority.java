package com.google.android.datatransport;

/** Stand-in for the Google datatransport library's type Priority: lets the game's code compile and run; does nothing else. */
public class Priority {
	public static com.google.android.datatransport.Priority DEFAULT;
	public static com.google.android.datatransport.Priority HIGHEST;
	public static com.google.android.datatransport.Priority VERY_LOW;
	public int length;
	/**
	 * Null here; the datatransport enum returns an array of all priorities.
	 */
	public static com.google.android.datatransport.Priority values() { return null; }
}

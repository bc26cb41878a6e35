package com.google.android.gms.auth;

/** Stand-in for the Google auth library's type AccountChangeEventsResponse: lets the game's code compile and run; does nothing else. */
public class AccountChangeEventsResponse {
	public java.lang.Object getEvents() { return null; }
}

package com.facebook.appevents;

/** Stand-in for the Facebook SDK's type AppEvent: lets the game's code compile and run; does nothing else. */
public class AppEvent {
}

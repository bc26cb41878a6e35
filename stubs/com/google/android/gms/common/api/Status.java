package com.google.android.gms.common.api;

/** Stand-in for the Google Play services' type Status: lets the game's code compile and run; does nothing else. */
public class Status {
}

package com.google.android.gms.internal.common;

/** Stand-in for the Google Play services' type zzo: lets the game's code compile and run; does nothing else. */
public class zzo {
}

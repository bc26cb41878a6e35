package com.google.android.gms.dynamic;

/** Stand-in for the Google Play services' type LifecycleDelegate: lets the game's code compile and run; does nothing else. */
public class LifecycleDelegate {
}

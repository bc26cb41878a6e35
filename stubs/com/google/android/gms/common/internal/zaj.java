package com.google.android.gms.common.internal;

/** Stand-in for the Google Play services' type zaj: lets the game's code compile and run; does nothing else. */
public interface zaj {
}

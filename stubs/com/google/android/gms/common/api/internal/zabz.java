package com.google.android.gms.common.api.internal;

/** Stand-in for the Google Play services' type zabz: lets the game's code compile and run; does nothing else. */
public interface zabz {
	default void zaa(com.google.android.gms.common.ConnectionResult p0) {}
	default void zab(android.os.Bundle p0) {}
	default void zac(int p0, boolean p1) {}
}

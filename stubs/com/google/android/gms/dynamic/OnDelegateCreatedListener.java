package com.google.android.gms.dynamic;

/** Stand-in for the Google Play services' type OnDelegateCreatedListener: lets the game's code compile and run; does nothing else. */
public interface OnDelegateCreatedListener {
	default void onDelegateCreated(com.google.android.gms.dynamic.LifecycleDelegate p0) {}
}

package com.google.android.gms.common.api.internal;

/** Stand-in for the Google Play services' type zaad: lets the game's code compile and run; does nothing else. */
public class zaad {
	public com.google.android.gms.common.api.internal.zaad b;
	public void remove(com.google.android.gms.tasks.TaskCompletionSource p0) {}
}

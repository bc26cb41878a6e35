package com.google.android.gms.common.api.internal;

/** Stand-in for the Google Play services' type a_2: lets the game's code compile and run; does nothing else. */
public class a_2 {
	public com.google.android.gms.common.api.internal.a_2 p;
	public com.google.android.gms.common.ConnectionResult m;
	public android.os.Bundle l;
	public boolean o;
	public com.google.android.gms.common.ConnectionResult n;
	public com.google.android.gms.common.api.internal.a_2 e;
	public com.google.android.gms.common.api.internal.a_2 h;
	public com.google.android.gms.common.api.internal.a_2 g;
	public static void f(com.google.android.gms.common.api.internal.a_2 p0) {}
	public void lock() {}
	public void unlock() {}
	public void zac(int p0, boolean p1) {}
	public void onConnectionSuspended(int p0) {}
}

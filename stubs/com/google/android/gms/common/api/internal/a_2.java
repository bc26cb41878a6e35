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
	public static java.lang.Object f(com.google.android.gms.common.api.internal.a_2 p0) { return null; }
	public java.lang.Object lock() { return null; }
	public java.lang.Object unlock() { return null; }
	public java.lang.Object zac(int p0, boolean p1) { return null; }
	public java.lang.Object onConnectionSuspended(int p0) { return null; }
}

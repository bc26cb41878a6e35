package com.google.android.gms.dynamic;

/** Stand-in for the Google Play services' type DeferredLifecycleHelper: lets the game's code compile and run; does nothing else. */
public class DeferredLifecycleHelper {
	public com.google.android.gms.dynamic.LifecycleDelegate a;
	public com.google.android.gms.dynamic.DeferredLifecycleHelper c;
	public java.lang.Object b;
	public java.util.Iterator iterator() { return null; }
	public void clear() {}
}

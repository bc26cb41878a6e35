package com.facebook.internal;

/** Stand-in for the Facebook SDK's type x_2: lets the game's code compile and run; does nothing else. */
public class x_2 implements java.util.concurrent.Callable {
	public x_2(java.lang.Object p0, java.util.concurrent.Callable p1) {
	}
	public Object call() { return null; }
}

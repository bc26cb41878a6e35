package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type ch: lets the game's code compile and run; does nothing else. */
public class ch implements java.util.Iterator {
	public ch(java.lang.Object p0, com.google.android.gms.internal.ads.zzfpm p1, java.lang.CharSequence p2) {
	}
	public ch() {
	}
	public boolean hasNext() { return false; }
	/**
	 * hasNext is always false here, but next returns null instead of throwing
	 * NoSuchElementException as java.util.Iterator specifies.
	 */
	public Object next() { return null; }
}

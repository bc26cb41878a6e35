package com.google.android.gms.ads.internal.overlay;

/** Stand-in for the Google Mobile Ads SDK's type zzw: lets the game's code compile and run; does nothing else. */
public class zzw {
	public java.lang.Object a;
	public java.lang.Object b;
	public boolean e;
	public java.lang.Object a(java.lang.String p0) { return null; }
	public void b(java.lang.String p0, java.util.HashMap p1) {}
}

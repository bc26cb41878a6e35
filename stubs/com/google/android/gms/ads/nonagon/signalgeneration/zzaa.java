package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the Google Mobile Ads SDK's type zzaa: lets the game's code compile and run; does nothing else. */
public class zzaa {
	public java.lang.Object p;
	public java.lang.Object h;
}

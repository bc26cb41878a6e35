package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzeyw: lets the game's code compile and run; does nothing else. */
public class zzeyw {
	public com.google.android.gms.internal.ads.zzdmo l;
	public java.lang.Object g;
}

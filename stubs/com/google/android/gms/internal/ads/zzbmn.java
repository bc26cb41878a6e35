package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbmn: lets the game's code compile and run; does nothing else. */
public class zzbmn extends com.google.android.gms.internal.ads.zzalr {
	public zzbmn(java.lang.String p0) {
	}
	public zzbmn() {
	}
}

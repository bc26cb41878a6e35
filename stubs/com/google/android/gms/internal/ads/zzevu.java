package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzevu: lets the game's code compile and run; does nothing else. */
public interface zzevu {
	default com.google.android.gms.internal.ads.zzeil zza() { return null; }
}

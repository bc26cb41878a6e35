package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzcpd: lets the game's code compile and run; does nothing else. */
public interface zzcpd {
	default void zzj() {}
	default java.lang.Object zzb() { return null; }
}

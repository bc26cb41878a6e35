package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdey: lets the game's code compile and run; does nothing else. */
public interface zzdey {
	default void zza(boolean p0, android.content.Context p1, com.google.android.gms.internal.ads.zzcvv p2) throws com.google.android.gms.internal.ads.zzdex {}
}

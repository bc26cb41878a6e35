package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfl: lets the game's code compile and run; does nothing else. */
public class zzfl {
	public long zzb(long p0) { return 0; }
}

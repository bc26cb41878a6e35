package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzaap: lets the game's code compile and run; does nothing else. */
public class zzaap extends com.google.android.gms.internal.ads.zzaae {
	public long zzf() { return 0; }
	public long zzd() { return 0; }
}

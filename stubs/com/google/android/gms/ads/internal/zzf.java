package com.google.android.gms.ads.internal;

/** Stand-in for the Google Mobile Ads SDK's type zzf: lets the game's code compile and run; does nothing else. */
public interface zzf {
}

package com.google.android.gms.ads.internal;

/** Stand-in for the Google Mobile Ads SDK's type zzl: lets the game's code compile and run; does nothing else. */
public interface zzl {
}

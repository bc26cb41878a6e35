package com.google.android.gms.ads.internal.client;

/** Stand-in for the Google Mobile Ads SDK's type zzq: lets the game's code compile and run; does nothing else. */
public class zzq {
}

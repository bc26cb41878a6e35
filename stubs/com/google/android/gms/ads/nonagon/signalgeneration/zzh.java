package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the Google Mobile Ads SDK's type zzh: lets the game's code compile and run; does nothing else. */
public class zzh {
}

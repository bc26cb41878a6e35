package com.google.android.gms.ads.mediation.rtb;

/** Stand-in for the Google Mobile Ads SDK's type SignalCallbacks: lets the game's code compile and run; does nothing else. */
public interface SignalCallbacks {
}

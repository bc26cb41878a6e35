package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type w2_2: lets the game's code compile and run; does nothing else. */
public interface w2_2 {
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's type AdFormat: lets the game's code compile and run; does nothing else. */
public class AdFormat {
	/**
	 * Null here, unlike the SDK's enum constant.
	 */
	public static com.google.android.gms.ads.AdFormat BANNER;
	public int ordinal() { return 0; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfio: lets the game's code compile and run; does nothing else. */
public class zzfio {
	public boolean zza(java.io.File p0) throws java.security.GeneralSecurityException { return false; }
}

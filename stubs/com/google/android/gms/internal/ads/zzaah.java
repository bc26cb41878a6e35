package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzaah: lets the game's code compile and run; does nothing else. */
public class zzaah {
	public java.lang.reflect.Constructor zza() throws ClassNotFoundException { return null; }
}

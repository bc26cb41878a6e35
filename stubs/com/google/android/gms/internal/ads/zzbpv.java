package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzbpv: lets the game's code compile and run; does nothing else. */
public class zzbpv {
	public boolean zzt(java.lang.Object p0) { return false; }
	public boolean zzr(java.lang.Object p0) { return false; }
	public boolean zzs(java.lang.Object p0) { return false; }
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzfng: lets the game's code compile and run; does nothing else. */
public interface zzfng {
	default java.lang.Object zza(java.lang.Object p0) { return null; }
	default com.google.android.gms.internal.ads.zzfwb zza(com.google.android.gms.internal.ads.zzfch p0) { return null; }
	default void zzb(java.lang.Object p0) {}
	default void zzc() {}
	default void zzd(com.google.android.gms.internal.ads.zzfnd p0, com.google.android.gms.internal.ads.zzfng p1) {}
	default void zza(int p0, int p1, int p2, int p3) {}
	default java.lang.Object zza(android.os.IBinder p0) throws android.os.RemoteException, java.io.IOException { return null; }
	default void zzc(com.google.android.gms.internal.ads.zzfni p0, com.google.android.gms.internal.ads.zzfng p1) {}
	default void zza() {}
	default void zza(com.google.android.gms.internal.ads.zzfnf p0) {}
	default void zza(com.google.android.gms.internal.ads.zzfni p0, com.google.android.gms.internal.ads.zzfng p1) {}
	default void zza(int p0, long p1) {}
	default boolean zza(java.io.File p0) { return false; }
	default void zzb() {}
	default void zzb(int p0, long p1, java.lang.String p2) {}
	default void zzb(com.google.android.gms.internal.ads.zzfbv p0) {}
	default void zzb(com.google.android.gms.internal.ads.zzfms p0, com.google.android.gms.internal.ads.zzfng p1) {}
	default java.io.File zza_4() { return null; }
}

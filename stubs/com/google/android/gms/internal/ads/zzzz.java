package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzzz: lets the game's code compile and run; does nothing else. */
public interface zzzz {
	default com.google.android.gms.internal.measurement.zzg putRequest(com.google.android.gms.internal.measurement.zzap p0) { return null; }
	default void onUploadResponse(java.lang.String p0, int p1, java.lang.Throwable p2, byte[] p3, java.util.Map p4) {}
	default java.lang.String getTag() { return null; }
	default com.google.android.gms.internal.ads.zzzy zza(com.google.android.gms.internal.ads.zzaap p0, long p1) { return null; }
	default void zzb(java.lang.Object p0) {}
	default com.google.android.gms.internal.ads.zzerx zzb_3() { return null; }
	default com.google.android.gms.internal.ads.zzerw zza(com.google.android.gms.internal.ads.zzetd p0) { return null; }
	default void zzb() {}
}

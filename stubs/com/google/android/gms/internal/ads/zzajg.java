/*
 * Every method here is a default that does nothing or returns null, so implementers need override
 * none.
 */
package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzajg: lets the game's code compile and run; does nothing else. */
public interface zzajg {
	default void zzb(com.google.android.gms.internal.ads.zzfl p0, com.google.android.gms.internal.ads.zzaar p1, com.google.android.gms.internal.ads.zzajt p2) {}
	default com.google.android.gms.internal.measurement.zzg createRequest(com.google.android.gms.internal.measurement.zzap p0) { return null; }
	default void interceptEvent(java.lang.String p0, java.lang.String p1, android.os.Bundle p2, long p3) {}
	default java.lang.Object getAuthToken(android.os.IBinder p0) throws android.os.RemoteException, com.google.android.gms.auth.GoogleAuthException, java.io.IOException { return null; }
	default com.google.android.gms.internal.ads.zzerz zzb_3() { return null; }
	default org.json.JSONObject zza_3() { return null; }
	default org.json.JSONObject zzb() { return null; }
	default void zzc() {}
	default void zzd(android.view.MotionEvent p0) {}
	default void zzb(java.lang.Object p0) {}
	default void zza(com.google.android.gms.internal.ads.zzfd p0) {}
	default com.google.android.gms.internal.ads.zzery zza(com.google.android.gms.internal.ads.zzern p0) { return null; }
}

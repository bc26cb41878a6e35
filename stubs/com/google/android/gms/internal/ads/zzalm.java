/*
 * Every method has a default body that does nothing or returns null, false or zero; zza(String)
 * declares exceptions it never throws.
 */
package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzalm: lets the game's code compile and run; does nothing else. */
public interface zzalm {
	default java.util.Iterator b(com.google.android.gms.internal.ads.zzfpm p0, java.lang.CharSequence p1) { return null; }
	default void onFailure(java.lang.String p0) {}
	default void onFailure(com.google.android.gms.ads.AdError p0) {}
	default void onSuccess(java.lang.String p0) {}
	default long zza_3() { return 0; }
	default void c(java.security.MessageDigest[] p0, long p1, int p2) {}
	default java.lang.Object zza(java.lang.String p0) throws java.security.NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException { return null; }
	default boolean isConnected() { return false; }
	default void zza(android.view.View p0) {}
	default void zza(com.google.android.gms.internal.ads.zzalr p0) {}
	default void zza(int p0, long p1) {}
	default void zzb(java.lang.Object p0) {}
	default void zzb() {}
	default void zzb(int p0, long p1, java.lang.String p2) {}
	default void zza() {}
	default void zzbj() {}
	default void zzbk() {}
	default void zzc() {}
	default void a(com.google.android.gms.internal.ads.zzyr p0) {}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type pg: lets the game's code compile and run; does nothing else. */
public class pg {
	public com.google.android.gms.internal.ads.pg a;
	public static com.google.android.gms.internal.ads.pg c;
	public java.lang.Object a(com.google.android.gms.internal.ads.zzfni p0, com.google.android.gms.internal.ads.zzfng p1, int p2) { return null; }
	public java.lang.Object zza(java.lang.String p0, java.lang.String p1) { return null; }
	public java.lang.Object zza(java.lang.String p0) { return null; }
	public java.lang.Object zzs(com.google.android.gms.internal.ads.mg p0, com.google.android.gms.tasks.TaskCompletionSource p1) { return null; }
}

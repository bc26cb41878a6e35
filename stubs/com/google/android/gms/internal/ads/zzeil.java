package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzeil: lets the game's code compile and run; does nothing else. */
public class zzeil {
	public com.google.android.gms.internal.ads.zzcpd l;
	public zzeil(android.content.Context p0, com.google.android.gms.ads.internal.client.zzq p1, java.lang.String p2, com.google.android.gms.internal.ads.zzevr p3, com.google.android.gms.internal.ads.zzejf p4, com.google.android.gms.internal.ads.zzbzz p5, com.google.android.gms.internal.ads.zzdqc p6) {
	}
	public zzeil() {
	}
}

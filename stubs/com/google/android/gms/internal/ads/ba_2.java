package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type ba_2: lets the game's code compile and run; does nothing else. */
public class ba_2 extends com.google.android.gms.internal.ads.zzdeq {
	public ba_2(com.google.android.gms.internal.ads.q9_2 p0, com.google.android.gms.internal.ads.zzcso p1, com.google.android.gms.internal.ads.zzfbe p2, com.google.android.gms.internal.ads.zzctz p3, com.google.android.gms.internal.ads.zzdqp p4, com.google.android.gms.internal.ads.zzdav p5, com.google.android.gms.internal.ads.zzcus p6, java.lang.Object p7, com.google.android.gms.internal.ads.zzeho p8, java.lang.Object p9, com.google.android.gms.internal.ads.zzexa p10, com.google.android.gms.internal.ads.zzewd p11, java.lang.Object p12) {
	}
	public ba_2() {
	}
}

package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type l9_2: lets the game's code compile and run; does nothing else. */
public class l9_2 extends com.google.android.gms.internal.ads.zzdfm {
	public l9_2(com.google.android.gms.internal.ads.q9_2 p0, com.google.android.gms.internal.ads.zzcpa p1, com.google.android.gms.internal.ads.zzdfh p2, com.google.android.gms.internal.ads.zzcso p3, com.google.android.gms.internal.ads.zzfbe p4, com.google.android.gms.internal.ads.zzctz p5, com.google.android.gms.internal.ads.zzdqp p6, com.google.android.gms.internal.ads.zzdav p7, com.google.android.gms.internal.ads.zzcus p8, java.lang.Object p9, java.lang.Object p10, com.google.android.gms.internal.ads.zzexa p11, com.google.android.gms.internal.ads.zzewd p12, java.lang.Object p13) {
	}
	public l9_2() {
	}
}

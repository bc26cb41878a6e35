package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type ea: lets the game's code compile and run; does nothing else. */
public class ea extends com.google.android.gms.ads.nonagon.signalgeneration.zzh {
	public ea(com.google.android.gms.internal.ads.q9_2 p0, com.google.android.gms.ads.nonagon.signalgeneration.zzae p1, com.google.android.gms.internal.ads.zzcso p2, com.google.android.gms.internal.ads.zzdqp p3, com.google.android.gms.internal.ads.zzcus p4, java.lang.Object p5, java.lang.Object p6, java.lang.Object p7) {
	}
	public ea() {
	}
}

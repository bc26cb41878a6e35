package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type q9_2: lets the game's code compile and run; does nothing else. */
public class q9_2 {
	public com.google.android.gms.internal.ads.zzgwb p;
	public com.google.android.gms.internal.ads.zzgwb q;
	public com.google.android.gms.internal.ads.zzgwb V;
	public com.google.android.gms.internal.ads.q9_2 b;
	public com.google.android.gms.internal.ads.zzgwb a0;
	public com.google.android.gms.internal.ads.zzgwb F0;
	public com.google.android.gms.internal.ads.zzgwb j;
	public java.lang.Object W;
	public com.google.android.gms.internal.ads.zzgwb G0;
	public com.google.android.gms.internal.ads.zzbzz a;
}

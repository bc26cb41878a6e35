package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type mg: lets the game's code compile and run; does nothing else. */
public class mg {
	public mg(com.google.android.gms.internal.ads.pg p0, com.google.android.gms.tasks.TaskCompletionSource p1, com.google.android.gms.internal.ads.zzfnd p2, com.google.android.gms.internal.ads.zzfng p3, com.google.android.gms.tasks.TaskCompletionSource p4) {
	}
	public mg(com.google.android.gms.internal.ads.pg p0, com.google.android.gms.tasks.TaskCompletionSource p1, com.google.android.gms.internal.ads.zzfms p2, com.google.android.gms.internal.ads.zzfng p3, com.google.android.gms.tasks.TaskCompletionSource p4) {
	}
	public mg() {
	}
}

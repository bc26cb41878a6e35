package com.android.billingclient.api;

/** Stand-in for the Play Billing Library's type z_2: lets the game's code compile and run; does nothing else. */
public class z_2 {
	public z_2(android.content.Context p0) {
	}
	public z_2() {
	}
	public java.lang.Object a(com.google.android.gms.internal.play_billing.zzfv p0) { return null; }
}

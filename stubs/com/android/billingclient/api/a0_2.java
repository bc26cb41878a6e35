package com.android.billingclient.api;

/** Stand-in for the Play Billing Library's type a0_2: lets the game's code compile and run; does nothing else. */
public class a0_2 extends android.content.BroadcastReceiver {
	public boolean d;
	public com.android.billingclient.api.a0_2 e;
	public com.android.billingclient.api.a0_2 primary;
	public a0_2(java.lang.Object p0, com.android.billingclient.api.q_2 p1, com.android.billingclient.api.c_2 p2, java.lang.Object p3) {
	}
	public a0_2() {
	}
	public void onReceive(android.content.Context context, android.content.Intent intent) {}
}

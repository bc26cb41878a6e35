package com.android.billingclient.api;

/** Stand-in for the Play Billing Library's type i_2: lets the game's code compile and run; does nothing else. */
public class i_2 {
	public java.lang.Object a;
	public java.lang.Object b;
}

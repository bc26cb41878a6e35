package com.android.billingclient.api;

/** Stand-in for the Play Billing Library's type c_2: lets the game's code compile and run; does nothing else. */
public class c_2 {
}

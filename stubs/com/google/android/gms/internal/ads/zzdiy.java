package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads SDK's internal type zzdiy: lets the game's code compile and run; does nothing else. */
public class zzdiy {
	public org.json.JSONObject zzo() { return null; }
	public org.json.JSONObject zzp() { return null; }
	public java.util.Map zzm() { return null; }
	public void onClick(android.view.ViewGroup p0) {}
	public void onTouch(java.lang.Object p0, android.view.MotionEvent p1) {}
}

package com.google.android.gms.tasks;

/** Stand-in for the Google Play services Tasks API's type OnCompleteListener: lets the game's code compile and run; does nothing else. */
public interface OnCompleteListener {
	default com.google.android.gms.internal.measurement.zzg withValue(com.google.android.gms.internal.measurement.zzap p0) { return null; }
	default org.json.JSONObject zza_3() { return null; }
	default org.json.JSONObject zzb() { return null; }
	default void zzd(android.view.MotionEvent p0) {}
	default void zzc() {}
	default java.io.File zza_4() { return null; }
	/**
	 * Empty default here; in the Tasks API onComplete is abstract.
	 */
	default void onComplete(com.google.android.gms.tasks.Task p0) {}
	default void zzb(java.lang.Object p0) {}
}

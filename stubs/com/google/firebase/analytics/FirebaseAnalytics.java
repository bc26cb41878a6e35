package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Firebase Analytics SDK's FirebaseAnalytics and its internal event sink (field
 * a, logEvent = a.zzx): lets the game's code run; does nothing else.
 */
public final class FirebaseAnalytics {
	public final Sink a = new Sink();

	/**
	 * New object per call; Firebase returns one shared instance.
	 */
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public static final class Sink {
		public void zzx(String name, Bundle params) {
		}
	}
}

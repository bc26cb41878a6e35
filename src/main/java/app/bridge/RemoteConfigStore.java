/*
 * Holds the remote config Preferences, kept in a separate file per orientation name, and a refresh
 * interval of 1800 s, which is 30 minutes.
 */
package app.bridge;

import app.screen.ScreenMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class RemoteConfigStore {
	
	public RemoteConfigStore() {
		prefs = Gdx.app.getPreferences(ScreenMetrics.orientationName+"_remoteConfig");
	}
	
	public static RemoteConfigStore instance;
	
	public Preferences prefs;
	public int refreshIntervalSec = 1800;
}

package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's GDXFacebookConfig: lets the game's code run; does nothing else. */
public class GDXFacebookConfig {
	/**
	 * Both start null here; the library presets defaults.
	 */
	public String PREF_FILENAME;
	public String GRAPH_API_VERSION;
}

package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's GDXFacebookGraphRequest: lets the game's code run; does nothing else. */
public class GDXFacebookGraphRequest {
	/**
	 * Ignores the node here; the library stores it for the request.
	 */
	public void setNode(String node) {
	}

	public void useCurrentAccessToken() {
	}

	public void putField(String key, String value) {
	}
}

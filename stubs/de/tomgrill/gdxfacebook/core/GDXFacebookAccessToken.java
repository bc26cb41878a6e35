package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's GDXFacebookAccessToken: lets the game's code run; does nothing else. */
public class GDXFacebookAccessToken {
	private long expiresAt;

	/**
	 * Always 0 here; the library's token carries its expiry.
	 */
	public long getExpiresAt() {
		return expiresAt;
	}
}

package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's SignInResult: lets the game's code run; does nothing else. */
public class SignInResult implements Result {
	private GDXFacebookAccessToken accessToken;

	/**
	 * Always null here, unlike gdx-facebook's SignInResult.
	 */
	public GDXFacebookAccessToken getAccessToken() {
		return accessToken;
	}
}

package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for gdx-facebook's GDXFacebookSystem: install gives a GDXFacebook that has no Facebook
 * behind it, so each sign-in and graph request ends in onError; lets the game's code run; does
 * nothing else.
 */
public class GDXFacebookSystem {
	public static GDXFacebook install(GDXFacebookConfig config) {
		return new GDXFacebook() {
			@Override
			public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback callback) {
				callback.onError(new GDXFacebookError("Facebook is not available"));
			}

			@Override
			public void graph(GDXFacebookGraphRequest request, GDXFacebookCallback callback) {
				callback.onError(new GDXFacebookError("Facebook is not available"));
			}

			@Override
			public void signOut(boolean keepSessionData) {
			}
		};
	}
}

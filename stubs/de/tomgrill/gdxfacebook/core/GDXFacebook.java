package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;

/** Stand-in for gdx-facebook's GDXFacebook (the Facebook API of a libGDX game): lets the game's code run; does nothing else. */
public interface GDXFacebook {
	void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback callback);

	void graph(GDXFacebookGraphRequest request, GDXFacebookCallback callback);

	void signOut(boolean keepSessionData);
}

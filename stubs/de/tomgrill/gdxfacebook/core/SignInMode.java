package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's SignInMode: lets the game's code run; does nothing else. */
public enum SignInMode {
	/**
	 * gdx-facebook also has PUBLISH; this stub has only READ.
	 */
	READ
}

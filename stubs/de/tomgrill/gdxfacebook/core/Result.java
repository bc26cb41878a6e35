package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's Result (a request's answer): lets the game's code run; does nothing else. */
public interface Result {
}

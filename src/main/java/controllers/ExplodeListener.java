package controllers;

import app.model.MatchEffect;

/**
 * Runs an explosion.
 */
public interface ExplodeListener {

	void explode2(MatchEffect effect);
}

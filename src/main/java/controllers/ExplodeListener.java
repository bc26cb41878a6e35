/*
 * Single-method callback through which a MatchEffect is handed over so that its explosion can run.
 */
package controllers;

import app.model.MatchEffect;

/**
 * Runs an explosion.
 */
public interface ExplodeListener {

	void explodeMatch(MatchEffect effect);
}

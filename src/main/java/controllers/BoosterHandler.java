package controllers;

import app.level.BoardElement;

/**
 * Uses boosters on the board; the normal game and the PK board each implement their own part.
 */
public interface BoosterHandler {

	/**
	 * Every method defaults to doing nothing, and the defaults never run onRemove or onDone. An
	 * implementer overrides only its own part.
	 */
	default void useBooster(BoardElement target, String boosterCode) {
	}

	default void useBooster(String boosterType, Runnable onRemove) {
	}

	default void applyBooster(String boosterType, Runnable onRemove) {
	}

	default void onActorNotified(BoardElement actor, String event) {
	}

	default void showInterstitial(String placement, Runnable onDone) {
	}

	default void showRewardedAd(String placement, Runnable onDone) {
	}
}

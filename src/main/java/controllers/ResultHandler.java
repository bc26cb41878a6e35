package controllers;

/**
 * Plays the end of a won level.
 */
public interface ResultHandler {

	void showWinSequence();
}

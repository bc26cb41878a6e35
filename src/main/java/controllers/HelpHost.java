package controllers;

/**
 * Shows and hides the move hint.
 */
public interface HelpHost {

	void hideHelp();

	void showHelp();
}

package app.level;

/**
 * The screen that plays a level (GameScreen, PKGameScreen).
 */
public interface PKGameListener {

	/**
	 * Starts the same level again.
	 */
	void reload();
}

package analytics;

/**
 * Analytics events. The trackers implement the lifecycle and level events; the game also calls
 * them under the names below.
 */
public interface AnalysisService {
	void reset();

	void onStart();

	void onStop();

	void onPause();

	void onResume();

	void onDestroy();

	void onLevelStart(String level);

	void onLevelFinish(String level);

	void onLevelFail(String level);

	void logEvent(String event);

	default void logLevelStart(String level) {
		onLevelStart(level);
	}

	/**
	 * logLevelPass and logWin both end in onLevelFinish, so a tracker cannot tell a pass from a
	 * win.
	 */
	default void logLevelPass(String level) {
		onLevelFinish(level);
	}

	default void logWin(String level) {
		onLevelFinish(level);
	}

	default void logFail(String level) {
		onLevelFail(level);
	}

	/**
	 * logPageView and trackPage both send the page name as a plain event.
	 */
	default void logPageView(String page) {
		logEvent(page);
	}

	default void trackPage(String page) {
		logEvent(page);
	}
}

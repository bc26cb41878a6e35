package analytics;

/**
 * Stand-in for the analytics SDKs (Firebase): lets the game's code run; does nothing else.
 */
public class LocalAnalysisService implements AnalysisService {
	@Override
	public void reset() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onLevelStart(String level) {
	}

	@Override
	public void onLevelFinish(String level) {
	}

	@Override
	public void onLevelFail(String level) {
	}

	@Override
	public void logEvent(String event) {
	}
}

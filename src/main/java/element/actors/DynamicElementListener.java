package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

/**
 * Shows the dynamic element's new state once its change animation completes.
 */
public class DynamicElementListener extends AnimationStateAdapter {
	/**
	 * The view whose skin is refreshed; the listener holds it for its whole life.
	 */
	public final DynamicElementView view;

	public DynamicElementListener(DynamicElementView view) {
		this.view = view;
	}

	/**
	 * Spine fires complete at the end of every loop as well, so the skin is reapplied on each
	 * cycle.
	 */
	@Override
	public void complete(TrackEntry entry) {
		view.showState();
	}
}

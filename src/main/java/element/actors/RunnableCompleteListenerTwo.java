package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

/**
 * Spine listener that runs its Runnable on each completion of the attached track entry. A null
 * Runnable is skipped without error.
 */
public class RunnableCompleteListenerTwo extends AnimationStateAdapter {
	public final Runnable completeRunnable;

	public RunnableCompleteListenerTwo(HardFruitsActor outerInstance, Runnable completeRunnable) {
		this.completeRunnable = completeRunnable;
	}

	@Override
	public void complete(TrackEntry entry) {
		if (completeRunnable != null) {
			completeRunnable.run();
		}
	}
}

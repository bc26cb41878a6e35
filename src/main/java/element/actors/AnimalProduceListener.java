/*
 * A Spine animation listener that runs a given Runnable each time a track entry it is attached to
 * completes; a null Runnable makes completion a no-op.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class AnimalProduceListener extends AnimationStateAdapter {
	public final Runnable completeRunnable;

	public AnimalProduceListener(LockedJarView outerInstance, Runnable completeRunnable) {
		this.completeRunnable = completeRunnable;
	}

	@Override
	public void complete(TrackEntry entry) {
		if (completeRunnable != null) {
			completeRunnable.run();
		}
	}
}

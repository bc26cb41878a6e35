/*
 * Spine listener that calls playExplosion on the given bucket view whenever the entry it is
 * attached to completes. For a looping entry this happens once per loop.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class ExplodeCompleteListener extends AnimationStateAdapter {
	public final BucketView barrier;
	
	public ExplodeCompleteListener(BucketView barrier) {
		this.barrier = barrier;
	}
	
	@Override
	public void complete(TrackEntry entry) {
		barrier.playExplosion();
	}
}

package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

/**
 * Same behavior as ExplodeCompleteListener: each completion of the attached Spine entry triggers
 * playExplosion on the bucket view it holds.
 */
public class ExplodeCompleteListenerTwo extends AnimationStateAdapter {
	public final BucketView barrier;
	
	public ExplodeCompleteListenerTwo(BucketView barrier) {
		this.barrier = barrier;
	}
	
	@Override
	public void complete(TrackEntry entry) {
		barrier.playExplosion();
	}
}

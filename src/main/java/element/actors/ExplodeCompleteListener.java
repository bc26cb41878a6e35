package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

/**
 * Starts the barrier's explosion animation when the listened entry completes.
 */
public class ExplodeCompleteListener extends c_2 {
	public final BucketView barrier;
	
	public ExplodeCompleteListener(BucketView barrier) {
		this.barrier = barrier;
	}
	
	@Override
	public void complete(g_2 entry) {
		barrier.playExplosion();
	}
}

package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

/**
 * Same behaviour as ExplodeCompleteListener: it triggers the barrier explosion on completion.
 */
public class ExplodeCompleteListenerTwo extends c_2 {
	public final BucketView barrier;
	
	public ExplodeCompleteListenerTwo(BucketView barrier) {
		this.barrier = barrier;
	}
	
	@Override
	public void complete(g_2 entry) {
		barrier.playExplosion();
	}
}

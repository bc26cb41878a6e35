package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

/**
 * Spine listener that runs the given callback once an animation entry completes; a null callback
 * is ignored.
 */
public class RunnableCompleteListener extends c_2 {
	public final Runnable completeRunnable;

	/**
	 * The outer instance is accepted but never stored.
	 */
	public RunnableCompleteListener(EggProducerElement outerInstance, Runnable completeRunnable) {
		this.completeRunnable = completeRunnable;
	}

	@Override
	public void complete(g_2 entry) {
		if (completeRunnable != null) {
			completeRunnable.run();
		}
	}
}

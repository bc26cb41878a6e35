package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

/**
 * Runs the callback on completion, and does nothing when it is null.
 */
public class RunnableCompleteListenerTwo extends c_2 {
	public final Runnable completeRunnable;

	/**
	 * The outer instance is not kept.
	 */
	public RunnableCompleteListenerTwo(HardFruitsActor outerInstance, Runnable completeRunnable) {
		this.completeRunnable = completeRunnable;
	}

	@Override
	public void complete(g_2 entry) {
		if (completeRunnable != null) {
			completeRunnable.run();
		}
	}
}

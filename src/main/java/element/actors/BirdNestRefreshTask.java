package element.actors;

import app.ui.IxriTix;

/**
 * Runnable that restarts a nest bird's random idle cycle.
 */
public class BirdNestRefreshTask implements Runnable {
	public final BirdNestActor nestOwner;
	public final IxriTix nestAnimation;

	public BirdNestRefreshTask(BirdNestActor nestOwner, IxriTix nestAnimation) {
		this.nestOwner = nestOwner;
		this.nestAnimation = nestAnimation;
	}

	@Override
	public void run() {
		nestOwner.startIdle(nestAnimation);
	}
}

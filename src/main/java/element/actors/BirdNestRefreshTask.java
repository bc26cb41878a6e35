/*
 * Wraps a call to the nest actor's startIdle with the given Spine actor as a Runnable, so the
 * restart can be passed to code that takes one.
 */
package element.actors;

import app.ui.SpineActor;

public class BirdNestRefreshTask implements Runnable {
	public final BirdNestActor nestOwner;
	public final SpineActor nestAnimation;

	public BirdNestRefreshTask(BirdNestActor nestOwner, SpineActor nestAnimation) {
		this.nestOwner = nestOwner;
		this.nestAnimation = nestAnimation;
	}

	@Override
	public void run() {
		nestOwner.startIdle(nestAnimation);
	}
}

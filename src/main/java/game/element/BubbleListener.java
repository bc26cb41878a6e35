package game.element;

/**
 * Runs when a bubble producer's create animation ends: the producer goes back to its idle loop.
 */
public class BubbleListener implements Runnable {
	public final BubbleProducerElement producer;

	public BubbleListener(BubbleProducerElement producer) {
		this.producer = producer;
	}

	@Override
	public void run() {
		// Replaces whatever is on track 0 with a looping "idle".
		producer.host.actorView.animationState.setAnimation(0, "idle", true);
	}
}

package leveldata;

/**
 * Runs when an element's fall moves are done: the element plays its fall reaction.
 */
public class FallStartRunnable implements Runnable {
	public final ElementView animator;

	public FallStartRunnable(ElementView animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		// Only the reaction plays here. Position and visibility are untouched.
		animator.element.onFall();
	}
}

package leveldata;

/**
 * Runs when an element's fall moves are done: an element that ends outside the play window is
 * hidden, one inside it is shown.
 */
public class FallBoundsRunnable implements Runnable {
	public final ElementView animator;
	public final boolean outOfBounds;

	public FallBoundsRunnable(ElementView animator, boolean outOfBounds) {
		this.animator = animator;
		this.outOfBounds = outOfBounds;
	}

	@Override
	public void run() {
		// Only visibility changes here. Position and board state are left to the landing runnable.
		animator.element.setVisible(!outOfBounds);
	}
}

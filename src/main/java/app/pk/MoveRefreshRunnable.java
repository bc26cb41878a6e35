/*
 * Refreshes the node's move view when run.
 */
package app.pk;

public class MoveRefreshRunnable implements Runnable {

	public final ImageButtonNode node;

	public MoveRefreshRunnable(ImageButtonNode imageButtonNode) {
		node = imageButtonNode;
	}

	@Override
	public void run() {
		node.moveView.refresh();
	}
}

/*
 * Refreshes the node's score view each time it is run.
 */
package app.pk;

public class ScoreRefreshRunnable implements Runnable {

	public final ImageButtonNode node;

	public ScoreRefreshRunnable(ImageButtonNode imageButtonNode) {
		node = imageButtonNode;
	}

	@Override
	public void run() {
		node.scoreView.refresh();
	}
}

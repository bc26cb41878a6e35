package app.pk;

public class TimerRefreshRunnable implements Runnable {

	public final ImageButtonNode node;

	public TimerRefreshRunnable(ImageButtonNode imageButtonNode) {
		node = imageButtonNode;
	}

	@Override
	public void run() {
		// Refreshes the timer view when it is run.
		node.timerView.refresh();
	}
}

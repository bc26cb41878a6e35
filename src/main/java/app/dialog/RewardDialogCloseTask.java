package app.dialog;

/** When the reward dialog of a bought beginner pack closes, the pack dialog closes too. */
public class RewardDialogCloseTask implements Runnable {
	public final BuyBeginnerPackDialog dialog;

	public RewardDialogCloseTask(BuyBeginnerPackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// purchasing is cleared before the hide, which then runs the pack's own close callback.
		dialog.purchasing = false;
		dialog.hide(dialog.closeCallback);
	}
}

package app.dialog;

/**
 * Closing the retry dialog without playing leaves the failed level as FailureDialog's own close
 * does.
 */
public class RetryDialogCloseTask implements Runnable {
	public final FailureDialog dialog;

	public RetryDialogCloseTask(FailureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Does nothing when FailureDialog has no close callback.
		if (dialog.closeCallback != null) {
			dialog.closeCallback.run();
		}
	}
}

package app.dialog;

/** Runs when the last bought coin chunk has landed: the dialog takes touches again. */
public class IconLocalizableImageButtonNode implements Runnable {
	public final BuyCoinDialog dialog;

	public IconLocalizableImageButtonNode(BuyCoinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Runs after the last chunk, so all coins are stored before the lines and saving state
		// refresh.
		BuyCoinDialog.resetPurchaseState(dialog);
		dialog.refreshCoinLines();
		dialog.updateSavingState();
	}
}

package app.dialog;

/** Runs when a card of the tap-card panel has been picked: the dialog's way on opens up. */
public class CardClickHandler implements Runnable {
	public final TapCardDialog dialog;

	public CardClickHandler(TapCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Touch is turned back on only once a card has been picked.
		dialog.setCanTouch(true);
	}
}

package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.bridge.ToastDialogHelper;

/**
 * The purchase callback of the dialogs that buy one product (VIP, the saving coins): back on the
 * render thread it lets the dialog be touched again and tells whether the purchase went through;
 * a paid one then runs paid.
 */
public class PurchaseCallback implements LorroLixCallback {
	public final PopDialog dialog;
	public final Runnable paid;

	public PurchaseCallback(PopDialog dialog, Runnable paid) {
		this.dialog = dialog;
		this.paid = paid;
	}

	@Override
	public void callback(final CallbackData data) {
		// The billing result may come back on another thread; the dialog, the toasts and paid all
		// run on the render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Touch comes back on either outcome, so a failed purchase can be tried again.
				dialog.setCanTouch(true);
				if (data.result) {
					ToastDialogHelper.showDialog(LorroLix.localization.d("vstring/msg_buy_succeed"), dialog.getStage());
					paid.run();
				} else {
					ToastDialogHelper.showDialogAlt(LorroLix.localization.d("vstring/msg_buy_failed"), dialog.getStage());
				}
			}
		});
	}
}

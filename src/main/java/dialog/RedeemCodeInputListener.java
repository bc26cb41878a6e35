/*
 * Input parses the typed text, then runs a chain of service callbacks: findRedeemCode, then
 * findUserRedeemHistory, then redeem, which for a non-public code first calls the service's redeem
 * and then always saves the history. Each step starts only from the success branch of the one
 * before, so any failure ends the chain with a message and no coins. Every dialog and every coin
 * change is posted with Gdx.app.postRunnable, so it runs on the render thread whatever thread the
 * callbacks arrive on.
 */
package dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.net.ResultCallback;
import app.net.ServiceRegistry;

/**
 * 兑换码: redeems the typed code through RedeemCodeService. A valid code the player has not used yet
 * gives its coins and is written to the player's redeem history; a code that is not public is first
 * made no longer valid for anyone, and gives nothing if that fails. Every outcome shows its message.
 */
public class RedeemCodeInputListener implements Input.TextInputListener {
	/**
	 * Stage that every result dialog is shown on.
	 */
	public final Stage stage;

	public RedeemCodeInputListener(Stage stage) {
		this.stage = stage;
	}

	@Override
	public void input(String text) {
		final int id;
		try {
			// Surrounding spaces are ignored, so " 12 " gives 12; "abc", an empty string or a
			// number too big for an int goes to the invalid-code message.
			id = Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			show("vstring/msg_redeem_invalid");
			return;
		}
		final int userId = UserData.getInstance().loadCurrentUser().user.getId();
		ServiceRegistry.redeemCodeService.findRedeemCode(id, new ResultCallback() {
			@Override
			public void callback(CallbackData data) {
				final RedeemCode code = (RedeemCode) data.data;
				if (!data.success) {
					show("vstring/msg_oper_failed");
				} else if (code == null) {
					show("vstring/msg_redeem_invalid");
				} else if (code.getValid() == null || code.getValid() != 1) {
					show("vstring/msg_redeem_used");
				} else {
					ServiceRegistry.redeemCodeService.findUserRedeemHistory(userId, id, new ResultCallback() {
						@Override
						public void callback(CallbackData history) {
							if (!history.success) {
								show("vstring/msg_oper_failed");
							} else if (history.data != null) {
								show("vstring/msg_redeem_used");
							} else {
								redeem(userId, code);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Checks neither validity nor history itself, so callers must have done both, as input does.
	 */
	public void redeem(int userId, final RedeemCode code) {
		final RedeemHistory history = new RedeemHistory();
		history.setUserId(userId);
		history.setRedeemId(code.getId());
		// Shared by both branches below; coins are added only after the history is saved, so a
		// failed save gives nothing.
		final ResultCallback saved = new ResultCallback() {
			@Override
			public void callback(CallbackData data) {
				if (!data.success) {
					show("vstring/msg_oper_failed");
					return;
				}
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						UserData.getInstance().addCoins(code.getCoin());
						// The coin display is refreshed only when the map screen is current.
						if (GameHolder.get().getCurrScreen() instanceof MainScreen) {
							((MainScreen) GameHolder.get().getCurrScreen()).refreshTopBag();
						}
						ToastDialogHelper.showDialog(LorroLix.localization.format("vstring/msg_redeem_succeed", code.getCoin()), stage);
					}
				});
			}
		};
		// A null flag counts as not public, like any value other than 1.
		if (code.getIsPublic() == null || code.getIsPublic() != 1) {
			ServiceRegistry.redeemCodeService.redeem(code.getId(), new ResultCallback() {
				@Override
				public void callback(CallbackData data) {
					if (!data.success) {
						show("vstring/msg_oper_failed");
					} else {
						ServiceRegistry.redeemCodeService.saveRedeemHistory(history, saved);
					}
				}
			});
		} else {
			// Public codes skip the service's redeem and stay valid for others; only the per-user
			// history stops a second use.
			ServiceRegistry.redeemCodeService.saveRedeemHistory(history, saved);
		}
	}

	public void show(final String key) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				ToastDialogHelper.showDialog(LorroLix.localization.getString(key), stage);
			}
		});
	}

	/**
	 * Closing the text dialog without confirming does nothing.
	 */
	@Override
	public void canceled() {
	}
}

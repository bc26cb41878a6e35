/*
 * Handles the result of a beginner-pack purchase by moving the work onto the libGDX render thread
 * before touching any dialog actors. On success it hides the purchase controls, marks the pack as
 * bought in the locally saved user and, when logged in, on the server, then opens a reward dialog
 * and reports the purchase back to the dialog. On failure it restores the buy button, shows a
 * failure toast and clears the dialog's loading and purchasing state so the player can try again.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ServiceRegistry;
import user.GameUser;
import dialog.RewardDialog;

/**
 * 购买回调
 */
public class BuyPackCallback implements LorroLixCallback {

	public final BuyBeginnerPackDialog dialog;

	public BuyPackCallback(BuyBeginnerPackDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void callback(CallbackData callbackData) {
		// postRunnable runs the body on the render thread, so the UI changes below are safe
		// whichever thread delivers the purchase result.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {

				if (callbackData.result) {
					dialog.ui.buyButton.setVisible(false);
					dialog.ui.priceInfo.setVisible(false);
					dialog.ui.peopleChoiceLabel.setVisible(false);
					
					// 更新用户本地数据
					GameUser userData = UserData.getInstance().loadCurrentUser();
					userData.user.setBeginnerPack(1);
					UserData.getInstance().saveCurrentUser(userData);
					UserData.getInstance().updateOnlineTime2();
					
					if (LorroLix.loginService != null && ((LoggedInService) LorroLix.loginService).isLoggedIn()) {
						SocializeUser user = UserData.getInstance().loadCurrentUser().user;
						// A fresh user with only the id and flag set is sent, not the full locally
						// loaded record.
						SocializeUser user2 = new SocializeUser();
						user2.setId(user.getId());
						user2.setBeginnerPack(1);
						ServiceRegistry.userService.updateUser(user2, null);
					}

					// 显示获得的奖励
					RewardDialog rewardDialog = new RewardDialog().build(dialog.getStage());
					rewardDialog.setRewards(dialog.rewards);
					rewardDialog.setCloseCallback(new RewardDialogCloseTask(dialog));
					
				} else {
					dialog.ui.buyButton.background.setColor(Color.WHITE);
					dialog.ui.buyButton.setTouchable(Touchable.enabled);
					ToastDialogHelper.showDialogAlt(LorroLix.localization.getString("vstring/msg_buy_failed"), dialog.getStage());
				}
				
				if(callbackData.result) {
					// On success, data is cast to String, so a non-string payload would throw here
					// after the rewards are already shown.
					dialog.onPurchage(BuyCoinType.beginnerPack, (String)callbackData.data);
				} else{
					dialog.ui.loading.setVisible(false);
					dialog.purchasing = false;
					dialog.setCanTouch(true);
				}
			}
		});
	}
}

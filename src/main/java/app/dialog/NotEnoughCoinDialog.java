package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.bridge.UserData;
import app.util.GroupUtil;
import app.util.SoundManager;
import dialog.BuyVipDialog;

/**
 * 金币不足: offers the two ways to get more, the VIP pass and the coin shop. The chosen shop
 * opens in its place and takes over the close callback.
 */
public class NotEnoughCoinDialog extends PopDialog {

	public Actor vipButton, coinButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/not_enough_coin_dialog.xml");
	}

	@Override
	public void initUI() {
		vipButton = findActor("vip");
		coinButton = findActor("coin");
	}

	@Override
	public void bindListeners() {
		bindClickListener(vipButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				open(new BuyVipDialog());
			}
		});
		bindClickListener(coinButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				open(new BuyCoinDialog());
			}
		});
	}

	/** Spends price coins and answers true; short of coins, opens this dialog on stage and answers false. */
	public static boolean pay(Stage stage, int price) {
		// Exactly enough is enough: 10 coins pays a price of 10. When short, nothing is spent and
		// this dialog opens instead.
		if (UserData.getInstance().getCoins() < price) {
			new NotEnoughCoinDialog().build(stage);
			return false;
		}
		UserData.getInstance().spendCoins(price);
		return true;
	}

	private void open(final BaseDialog next) {
		if (!canTouch) return;
		// The stage is captured before hiding so the next dialog can still be built on it from the
		// hide callback.
		final Stage stage = getStage();
		hide(new Runnable() {
			@Override
			public void run() {
				((BaseDialog) next.build(stage)).setCloseCallback(closeCallback);
			}
		});
	}
}

/*
 * Loads the jar layout, labels the buy button with a price, and shows the saved coins against the
 * pack's count. refresh reads the saved count from UserData each time; it runs at the end of
 * initUI and again after a paid purchase. A tap blocks the dialog until PurchaseCallback restores
 * touch.
 */
package dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import billing.BillingClient;
import app.bridge.UserData;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 存钱罐: the coins saved while playing; once the jar holds the saving pack's count it can be
 * bought, and a paid purchase moves the saved coins into the wallet.
 */
public class SavingCoinDialog extends PopDialog {

	public Label coinsLabel;
	public DisableableButton buyButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/saving_coin_dialog.xml");
	}

	@Override
	public void initUI() {
		coinsLabel = findActor("coinsLabel");
		buyButton = findActor("buy");
		String price = "$" + BuyCoinType.savingCoin.price;
		// The billing client's price string replaces the "$" + price fallback when it returns one.
		if (LorroLix.billingService != null && ((BillingClient) LorroLix.billingService).getPrice(BuyCoinType.savingCoin.produceId) != null) {
			price = ((BillingClient) LorroLix.billingService).getPrice(BuyCoinType.savingCoin.produceId);
		}
		buyButton.label.setText(price);
		refresh();
	}

	public void refresh() {
		int saved = UserData.getInstance().getSavingCoins();
		coinsLabel.setText(saved + " / " + BuyCoinType.savingCoin.count);
		// If the pack count were 100, a jar of 99 leaves the button untouchable, and 100 or more
		// enables it.
		boolean full = saved >= BuyCoinType.savingCoin.count;
		buyButton.setTouchable(full ? Touchable.enabled : Touchable.disabled);
	}

	@Override
	public void bindListeners() {
		bindClickListener(buyButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				if (LorroLix.billingService == null) return;
				setCanTouch(false);
				((BillingClient) LorroLix.billingService).purchaseProduct(BuyCoinType.savingCoin.produceId, new PurchaseCallback(SavingCoinDialog.this, new Runnable() {
					@Override
					public void run() {
						// The coins are read and added before the jar is set to zero; in the other
						// order the wallet would gain nothing.
						UserData.getInstance().addCoins(UserData.getInstance().getSavingCoins());
						UserData.getInstance().setSavingCoins(0);
						SoundManager.playSound("common/sound.reward.coin");
						// With the jar empty, the label reads "0 / count" and the button becomes
						// untouchable again.
						refresh();
					}
				}));
			}
		});
	}
}

/*
 * Builds the VIP dialog from its cached layout, labels one button per plan with a price, and
 * starts a purchase on a tap. initUI finds each button by its plan's name in the layout that
 * bindUI loads, and bindListeners binds to the buttons initUI stored, so the three run in that
 * order.
 */
package dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.PopDialog;

import com.lorrolix.common.LorroLix;

import billing.BillingClient;
import app.bridge.GameData;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 购买VIP: the weekly, monthly and yearly VIP subscriptions; a paid one sets the VIP state that
 * GameData keeps.
 */
public class BuyVipDialog extends PopDialog {

	public static final BuyCoinType[] TYPES = {BuyCoinType.weekly, BuyCoinType.monthly, BuyCoinType.yearly};
	/**
	 * Parallel to TYPES: buttons[i] is the button for TYPES[i], found by that type's enum name.
	 */
	public DisableableButton[] buttons = new DisableableButton[TYPES.length];

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/buy_vip_dialog.xml");
	}

	@Override
	public void initUI() {
		for (int i = 0; i < TYPES.length; i++) {
			BuyCoinType type = TYPES[i];
			buttons[i] = findActor(type.name());
			String price = "$" + type.price;
			// The billing client's price string replaces the "$" + price fallback whenever it
			// returns one, so a store without prices still shows a label.
			if (LorroLix.billingService != null && ((BillingClient) LorroLix.billingService).getPrice(type.produceId) != null) {
				price = ((BillingClient) LorroLix.billingService).getPrice(type.produceId);
			}
			buttons[i].label.setText(price);
		}
	}

	@Override
	public void bindListeners() {
		for (int i = 0; i < TYPES.length; i++) {
			final BuyCoinType type = TYPES[i];
			bindClickListener(buttons[i], new Runnable() {
				@Override
				public void run() {
					if (!canTouch) return;
					SoundManager.playSound("common/sound.button.click");
					buy(type);
				}
			});
		}
	}

	public void buy(BuyCoinType type) {
		if (LorroLix.billingService == null) return;
		// While the purchase is pending, taps are dropped by the canTouch check; PurchaseCallback
		// turns touch back on for success and failure alike.
		setCanTouch(false);
		((BillingClient) LorroLix.billingService).purchase(type.produceId, new PurchaseCallback(this, new Runnable() {
			@Override
			public void run() {
				// Runs only after a successful purchase, then closes with the dialog's close
				// callback.
				GameData.getInstance().saveVip(1);
				hide(closeCallback);
			}
		}));
	}
}

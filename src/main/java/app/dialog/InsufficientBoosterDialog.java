/*
 * Sells the given booster in packs of 1, 5 or 10. initUI shows the booster's image and localized
 * name and labels buttons buy1, buy5 and buy10 with count and price. When canTouch is true, each
 * button pays through NotEnoughCoinDialog.pay. Only if that succeeds does it add the count to the
 * stock kept under the booster's code, play the coin sound and close with closeCallback.
 */
package app.dialog;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.bridge.UserData;
import app.ui.DisableableButton;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 道具不足: buys 1, 5 or 10 of the booster for coins (its price, price5, price10) into the stock
 * that UserData keeps under the booster's code.
 */
public class InsufficientBoosterDialog extends PopDialog {

	public static final int[] COUNTS = {1, 5, 10};
	public BoosterType boosterType;
	public DisableableButton[] buttons = new DisableableButton[COUNTS.length];

	public InsufficientBoosterDialog(BoosterType boosterType) {
		this.boosterType = boosterType;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/insufficient_booster_dialog.xml");
	}

	/**
	 * Maps a button index to a price field: 0 to price, 1 to price5, anything else to price10,
	 * following the order of COUNTS.
	 */
	public int price(int index) {
		return index == 0 ? boosterType.price : (index == 1 ? boosterType.price5 : boosterType.price10);
	}

	@Override
	public void initUI() {
		((Image) findActor("boosterImage")).setDrawable(GdxUtils.getRegionDrawable(boosterType.image));
		((Label) findActor("nameLabel")).setText(LorroLix.localization.getString(boosterType.name));
		for (int i = 0; i < COUNTS.length; i++) {
			buttons[i] = findActor("buy" + COUNTS[i]);
			buttons[i].label.setText("x" + COUNTS[i] + "  " + price(i));
		}
	}

	@Override
	public void bindListeners() {
		for (int i = 0; i < COUNTS.length; i++) {
			final int index = i;
			bindClickListener(buttons[i], new Runnable() {
				@Override
				public void run() {
					if (!canTouch) return;
					SoundManager.playSound("common/sound.button.click");
					// When coins fall short, pay opens the not-enough-coins dialog and this one
					// stays open with no stock added.
					if (!NotEnoughCoinDialog.pay(getStage(), price(index))) return;
					UserData.getInstance().addInt(boosterType.code, COUNTS[index]);
					SoundManager.playSound("common/sound.coin");
					hide(closeCallback);
				}
			});
		}
	}
}

/*
 * A bag entry that shows the coin total read from UserData and opens the coin shop, refreshing the
 * total once the shop closes.
 */
package zalvavex;

import app.bridge.UserData;
import app.dialog.BuyCoinDialog;
import app.util.GdxUtils;

import com.badlogic.gdx.math.Vector2;

/** The coin entry of the top bag; opens the coin shop. */
public class LuckyCoinItem extends LuckyItem {

	public LuckyCoinItem(boolean clickable) {
		super(clickable);
		icon.setDrawable(GdxUtils.getRegionDrawable("common/coin"));
	}

	public Vector2 getCoinPosition() {
		return getIconPosition();
	}

	@Override
	public void refresh() {
		numLabel.setText(UserData.getInstance().getCoins());
	}

	@Override
	public void open() {
		// Nothing happens while the entry is off the stage, because the dialog is built on that
		// stage.
		if (getStage() == null) return;
		if (onOpen != null) onOpen.run();
		BuyCoinDialog dialog = new BuyCoinDialog().build(getStage());
		dialog.setCloseCallback(new Runnable() {
			@Override
			public void run() {
				refresh();
				if (onClose != null) onClose.run();
			}
		});
	}
}

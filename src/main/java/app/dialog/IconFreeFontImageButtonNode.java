package app.dialog;

import java.util.List;

import app.bridge.UserData;
import app.util.SoundManager;
import toast.effects.FlyingObjectsEffect;

/**
 * Runs as each bought coin chunk reaches the coin bar: the chunk is added to the stored coins,
 * so the bar counts up with the effect.
 */
public class IconFreeFontImageButtonNode implements FlyingObjectsEffect.IndexCallback {
	public final BuyCoinDialog dialog;
	public final List<Integer> items;

	public IconFreeFontImageButtonNode(BuyCoinDialog dialog, List<Integer> items) {
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public void run(int index) {
		SoundManager.playSound("common/sound.coin");
		// Coins are added chunk by chunk as each lands, so items must hold an entry for every
		// index the effect reports.
		UserData.getInstance().addCoins(items.get(index));
		// Refreshed after each add so the bar counts up step by step.
		dialog.coinBar.refresh();
	}
}

package zalvavex;

import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.util.GdxUtils;
import app.util.MiscUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

/**
 * The life entry of the top bag: the number of lives, or the time left while unlimited life runs.
 * Lives are not sold, so a tap only explains them.
 */
public class LuckyLifeItem extends LuckyItem {

	public LuckyLifeItem(boolean clickable) {
		super(clickable);
		icon.setDrawable(GdxUtils.getRegionDrawable("interface/life"));
		// Hidden even when clickable, but the click listener still stays, so a tap still calls
		// open().
		addButton.setVisible(false);
	}

	@Override
	public void refresh() {
		// Positive only while unlimited life runs. An expiry 90000 ms ahead shows
		// formatDuration(90000) instead of the life count.
		long left = UserData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis();
		if (left > 0) {
			numLabel.setText(MiscUtils.formatDuration(left));
		} else {
			numLabel.setText(UserData.getInstance().getLives());
		}
	}

	@Override
	public void open() {
		if (getStage() == null) return;
		// The toast hangs from the bottom centre of the entry.
		Vector2 v = localToStageCoordinates(new Vector2(getWidth() / 2, 0));
		ToastDialogHelper.showToast("vstring/msg_lives_info", v.x, v.y, Align.bottom, getStage());
	}
}

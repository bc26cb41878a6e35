/*
 * Spawns a coin image centred on (x, y) on the tap-card dialog's stage, floats it upward and
 * removes it.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.util.GdxUtils;

/** A coin that appears at (x, y) over the tap-card dialog, floats up and fades out. */
public class FloatingRewardTask implements Runnable {
	public final TapCardDialog dialog;
	public final float x, y;

	public FloatingRewardTask(TapCardDialog dialog, float x, float y) {
		this.dialog = dialog;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		// The coin goes onto the dialog's stage, so nothing happens once the dialog has left it.
		if (dialog.getStage() == null) return;
		Image coin = GdxUtils.createImage("common/coin");
		coin.setPosition(x, y, Align.center);
		// Alpha starts at 0, so the first 0.2 s fades it in. The next second moves it 150 up with
		// pow2Out while alpha falls back to 0.
		coin.getColor().a = 0;
		dialog.getStage().addActor(coin);
		coin.addAction(Actions.sequence(Actions.alpha(1, 0.2f),
				Actions.parallel(Actions.moveBy(0, 150, 1f, Interpolation.pow2Out), Actions.alpha(0, 1f)),
				Actions.removeActor()));
	}
}

package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.SoundManager;

/** Runs when the first star of the tap-card dialog has landed: its sound and a small bounce. */
public class CircleRevealTask implements Runnable {
	public final TapCardDialog dialog;
	public final Image image;

	public CircleRevealTask(TapCardDialog dialog, Image image) {
		this.dialog = dialog;
		this.image = image;
	}

	@Override
	public void run() {
		SoundManager.playSound("game/sound.star");
		// A centred origin makes the scale grow from the middle, not the lower-left corner.
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		// 0.1 s up to 1.2x, then 0.1 s back to 1.
		image.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
	}
}

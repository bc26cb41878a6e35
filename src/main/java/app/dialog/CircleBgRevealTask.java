package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Runs when the second star of the tap-card dialog has landed: its sound and a small bounce. */
public class CircleBgRevealTask extends CircleRevealTask {

	/**
	 * Same sound and bounce as CircleRevealTask; only the class differs.
	 */
	public CircleBgRevealTask(TapCardDialog dialog, Image image) {
		super(dialog, image);
	}
}

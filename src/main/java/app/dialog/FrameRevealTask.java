package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Runs when the third star of the tap-card dialog has landed: its sound and a small bounce. */
public class FrameRevealTask extends CircleRevealTask {

	/**
	 * Same sound and bounce as CircleRevealTask; only the class differs.
	 */
	public FrameRevealTask(TapCardDialog dialog, Image image) {
		super(dialog, image);
	}
}

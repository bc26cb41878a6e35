package petui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** One soap bubble on the pet; the shower washes it off. */
public class SoapBubble extends Image {

	public SoapBubblePool pool;

	public SoapBubble(TextureRegion region) {
		super(region);
	}

	/** Shrinks away and leaves the stage; the caller takes it out of the pool's list. */
	public void pop() {
		// Drops any running animation, so a second pop restarts the shrink. The bubble scales to 0
		// over 0.2 s and then leaves the stage.
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor()));
	}
}

package app.pk;

import app.util.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Plays the click sound and then runs the panel's closeCallback if one is set.
 */
public class PanelClickListener extends ClickListener {
	public final BoosterPanel panel;

	public PanelClickListener(BoosterPanel x) {
		panel = x;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		if (panel.closeCallback != null) {
			panel.closeCallback.run();
		}
	}
}

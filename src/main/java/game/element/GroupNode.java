package game.element;

import app.util.SoundManager;

/**
 * Runs when a collected element's copy reaches its union covering's counter: plays the collect sound.
 */
public class GroupNode implements Runnable {
	public final CollectibleElement element;

	public GroupNode(CollectibleElement element) {
		this.element = element;
	}

	@Override
	public void run() {
		// Only the sound is played here; nothing on the element changes.
		SoundManager.playSound(element.getSoundPath());
	}
}

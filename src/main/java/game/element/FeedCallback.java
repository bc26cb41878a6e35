package game.element;

import app.util.SoundManager;

/**
 * Runs when a collected element's copy reaches a feed element: plays the collect sound.
 */
public class FeedCallback implements Runnable {
	/**
	 * The element whose sound path is played when its copy arrives.
	 */
	public final CollectibleElement element;

	public FeedCallback(CollectibleElement element) {
		this.element = element;
	}

	@Override
	public void run() {
		SoundManager.playSound(element.getSoundPath());
	}
}

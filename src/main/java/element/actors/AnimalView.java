package element.actors;

import app.level.BoardElement;

/**
 * Base of the animal toy views (rabbit, pig, dog, cat): each plays its own fall and touch
 * animations.
 */
public abstract class AnimalView extends ElementView {

	public AnimalView(BoardElement owner) {
		super(owner);
	}

	/**
	 * The cat and dog views go back to their random idle cycle after both animations.
	 */
	public abstract void playFall();

	public abstract void playTouch();
}

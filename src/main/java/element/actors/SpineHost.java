package element.actors;

import app.level.BoardElement;

/**
 * Base of the producer views that the produce steps drive through actorView.
 */
public abstract class SpineHost extends ElementView {

	/**
	 * Adds nothing to ElementView; each subclass supplies its own initSpine.
	 */
	public SpineHost(BoardElement owner) {
		super(owner);
	}
}

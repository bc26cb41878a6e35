package element.actors;

import app.level.BoardElement;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.element.LifebuoyElement;

/**
 * Lifebuoy view: loops the idle for the colours still pending and shakes when touched.
 */
public abstract class LifebuoyView extends ElementView {
	public LifebuoyElement element;

	public LifebuoyView(BoardElement owner) {
		super(owner);
		// Throws ClassCastException unless owner is a LifebuoyElement.
		element = (LifebuoyElement) owner;
	}

	public void shake() {
		// Rotates -8, then +16, then -8 degrees over 0.16 s, so the net turn is zero.
		owner.addAction(Actions.sequence(Actions.rotateBy(-8, 0.04f), Actions.rotateBy(16, 0.08f), Actions.rotateBy(-8, 0.04f)));
	}
}

package element.actors;

import app.level.BoardElement;

/**
 * Barrier view: draws the barrier image of its type.
 */
public class BarrierView extends BaseElement {

	/**
	 * All drawing comes from BaseElement; this class adds no behaviour.
	 */
	public BarrierView(BoardElement owner) {
		super(owner);
	}
}

package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.StageHolder;
import element.actors.PinWheelElement;

/**
 * A pinwheel: a fixed piece that turns when a match beside it hits it.
 */
public class PinwheelElement extends FixedObstacle<PinWheelElement> {

	public PinwheelElement(int row, int col, ElementType elementType, StageHolder board) {
		// The copy maker and the view are the constructors of this class and of its view.
		super(row, col, elementType, board, PinwheelElement::new, PinWheelElement::new);
	}

	/**
	 * effect must be the PinWheelElement from createEffect, or the cast throws.
	 */
	@Override
	public void hit() {
		((PinWheelElement) effect).explode(elementType);
	}
}

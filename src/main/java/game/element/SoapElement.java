/*
 * A soap obstacle that copies itself along with the shared element state and builds its own view.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A soap: a match beside it clears it.
 */
public class SoapElement extends Obstacle {

	public SoapElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		SoapElement copy = new SoapElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		// Fully qualified because the simple name SoapElement here means this class, not the view
		// actor.
		effect = new element.actors.SoapElement(this);
	}
}

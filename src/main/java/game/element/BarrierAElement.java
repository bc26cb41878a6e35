package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A barrier of one colour (A2..F2); it behaves as the plain barrier.
 */
public class BarrierAElement extends BarrierElement {

	public BarrierAElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Builds the same subclass so the copy stays a BarrierAElement.
		BarrierAElement copy = new BarrierAElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

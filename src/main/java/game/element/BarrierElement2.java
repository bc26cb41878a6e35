package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * The barrier of the PK board; it behaves as the plain barrier.
 */
public class BarrierElement2 extends BarrierElement {

	public BarrierElement2(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Builds the same subclass so the copy stays a BarrierElement2.
		BarrierElement2 copy = new BarrierElement2(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

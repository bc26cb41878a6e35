package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A magic box of one colour (A3..F3): a match beside it clears it.
 */
public class MagicBarrier extends Obstacle {

	public MagicBarrier(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// No fields of its own; the colour lives in elementType, which goes to the constructor.
		MagicBarrier copy = new MagicBarrier(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

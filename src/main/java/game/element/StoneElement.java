package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A stone: it does not fall, and a match beside it clears it.
 */
public class StoneElement extends Obstacle {

	public StoneElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// No fields of its own, so copyStateTo carries everything over.
		StoneElement copy = new StoneElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		return false;
	}
}

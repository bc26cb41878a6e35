package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A ball that is counted toward the ball target when a match beside it clears it.
 */
public class BallElement extends Obstacle {

	public BallElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Adds no fields of its own, so copyStateTo carries all of the copied state.
		BallElement copy = new BallElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

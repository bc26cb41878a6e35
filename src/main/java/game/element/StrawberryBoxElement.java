/*
 * A strawberry box obstacle whose only behaviour beyond Obstacle is copying itself for the board.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A strawberry box: a match beside it clears it.
 */
public class StrawberryBoxElement extends Obstacle {

	public StrawberryBoxElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Built from the same cell, type and board; copyStateTo then carries over the remaining
		// element state.
		StrawberryBoxElement copy = new StrawberryBoxElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

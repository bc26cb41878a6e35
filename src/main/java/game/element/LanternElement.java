/*
 * Obstacle that never moves and carries no state of its own; copy rebuilds it with the shared
 * board state only.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A lantern: a fixed piece that a match beside it clears.
 */
public class LanternElement extends Obstacle {

	public LanternElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		LanternElement copy = new LanternElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		// Always false, so the lantern keeps its cell regardless of board state.
		return false;
	}
}

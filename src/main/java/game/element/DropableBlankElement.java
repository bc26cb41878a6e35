/*
 * Plain blank cell that answers true to canMove, where most obstacles here answer false; copy
 * rebuilds it with the shared board state.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A blank cell that elements may fall through.
 */
public class DropableBlankElement extends PlainElement {

	public DropableBlankElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		DropableBlankElement copy = new DropableBlankElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		// Unconditional; the blank has no state that could ever stop it moving.
		return true;
	}
}

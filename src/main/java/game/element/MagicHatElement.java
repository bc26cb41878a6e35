package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A magic hat over 2 by 2 cells; The hat falls into empty
 * rows below it.
 */
public class MagicHatElement extends DelegatingElement {

	public MagicHatElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// The hat has no fields of its own, so copyStateTo carries everything over.
		MagicHatElement copy = new MagicHatElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		// False, so the hat is never moved as a single element.
		return false;
	}

	@Override
	public void createEffect() {
		effect = new element.actors.MagicHatElement(this);
	}
}

package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * An egg (egg2..egg4) that counts toward the chick target when a match beside it clears it.
 */
public class EggElement extends Obstacle {

	public EggElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// An egg has no fields of its own, so copyStateTo carries everything over.
		EggElement copy = new EggElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

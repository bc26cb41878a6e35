package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * The sporty piggy: a piece that a match beside it clears.
 */
public class SportyPiggyElement extends Obstacle {

	public SportyPiggyElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// No fields of its own, so copyStateTo carries everything over.
		SportyPiggyElement copy = new SportyPiggyElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

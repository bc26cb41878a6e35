package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * Base for the board pieces that are not plain coloured elements (toys, diamonds, fridges,
 * rabbits): they are not matched by colour but are hit by the matches beside them.
 */
public abstract class Obstacle extends BoardElement {

	public Obstacle(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	/**
	 * This constructor takes no board; the caller binds it with bindBoard.
	 */
	public Obstacle(int row, int col, ElementType elementType) {
		// No board is set here, so nothing that needs the board may run until bindBoard.
		this.setGridPosition(row, col);
		this.elementType = elementType;
	}

	@Override
	public boolean isNotSpecial() {
		return false;
	}
}

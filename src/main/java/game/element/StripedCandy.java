package game.element;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * Base for the plant and its leaves: each piece points in a direction, and a triggered chain is
 * walked along those directions.
 */
public abstract class StripedCandy extends BoardElement {
	public Direction direction;
	/**
	 * A flag only; nothing in this class sets or clears it.
	 */
	public boolean triggered;

	public StripedCandy(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	/**
	 * Empty at this level; subclasses may override it.
	 */
	public void touch() {
	}
}

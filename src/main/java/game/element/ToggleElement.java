package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.ToggleElementView;

/**
 * An element that opens and closes each turn; it can be matched only while open.
 */
public class ToggleElement extends Obstacle {
	/**
	 * False on a new element, so it starts closed and cannot be swapped.
	 */
	public boolean open;

	public ToggleElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		ToggleElement copy = new ToggleElement(posX, posY, elementType, board);
		copy.open = open;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canBeSwapped() {
		// Swappable only while open.
		return open;
	}

	@Override
	public void createEffect() {
		effect = new ToggleElementView(this);
	}
}

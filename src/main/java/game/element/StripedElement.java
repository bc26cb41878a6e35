/*
 * A line element that picks both its clearing magic and its view from the direction it was built
 * with, and keeps that direction through copies.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import app.level.BoardElement;
import app.level.StageHolder;
import app.board.MagicFactory;
import element.actors.HorizontalVerticalElement;
import element.actors.StripedHView;

/**
 * A line element: direction 0 clears its row, 1 its column.
 */
public class StripedElement extends LineMagic {
	public int direction;

	public StripedElement(int row, int col, ElementType elementType, StageHolder board, int direction) {
		super(row, col, elementType, board);
		this.direction = direction;
		// Any value but 0 counts as vertical here.
		setMagic(MagicFactory.createMagic(direction == 0 ? MagicType.horizontal : MagicType.vertical));
	}

	@Override
	public BoardElement copy() {
		// Passing direction to the constructor rebuilds the same magic on the copy before
		// copyStateTo runs.
		StripedElement copy = new StripedElement(posX, posY, elementType, board, direction);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		// Mirrors the magic choice: 0 gets StripedHView, every other value gets
		// HorizontalVerticalElement.
		effect = direction == 0 ? new StripedHView(this) : new HorizontalVerticalElement(this);
	}
}

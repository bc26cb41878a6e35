/*
 * A tint bottle obstacle that adds only a copy to Obstacle, so the board can duplicate it.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A tint bottle: a match beside it clears it.
 */
public class TintBottleElement extends Obstacle {

	public TintBottleElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Same cell, type and board first; copyStateTo then brings over the rest.
		TintBottleElement copy = new TintBottleElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}
}

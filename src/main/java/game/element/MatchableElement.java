/*
 * A basic board element that always reports itself matchable and empty; copy rebuilds it at the
 * same position, type and board, then copies the shared BoardElement state.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A plain element that is matched by its type (the coloured elements and the direction markers).
 */
public class MatchableElement extends BoardElement {

	public MatchableElement() {
	}

	public MatchableElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// The clone is built with its type and board set before copyStateTo copies the rest of the
		// state onto it.
		MatchableElement copy = new MatchableElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean isMatchable() {
		return true;
	}

	/**
	 * A matched plain element hits its neighbours (ElementExploder.addToExplosion), so barriers,
	 * covered, frozen and locked cells beside a cleared group take a hit.
	 */
	@Override
	public boolean isEmpty() {
		return true;
	}
}

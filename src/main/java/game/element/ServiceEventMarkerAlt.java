package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A plain element that is matched by its type (the coloured elements and the direction markers).
 */
public class ServiceEventMarkerAlt extends BoardElement {

	/**
	 * Leaves position, type and board unset.
	 */
	public ServiceEventMarkerAlt() {
	}

	public ServiceEventMarkerAlt(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// The copy takes only the base state that copyStateTo carries.
		ServiceEventMarkerAlt copy = new ServiceEventMarkerAlt(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean isSpecial() {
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

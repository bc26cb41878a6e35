package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A board piece whose behaviour comes entirely from the magic set on it (lines, crosses, bombs,
 * helpers, colour bombs).
 */
public class LineMagic extends BoardElement {

	public LineMagic(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		// Copies only the base state; subclasses override copy() to keep their own class and
		// fields.
		LineMagic copy = new LineMagic(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	/**
	 * 1 at this level; subclasses override it to draw at another size.
	 */
	public float getScale() {
		return 1f;
	}
}

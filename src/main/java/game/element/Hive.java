package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BeeView;

/**
 * A bee hive of one colour (A6..F6, or none for hive); it closes once the bee target is met.
 */
public class Hive extends FixedObstacle<BeeView> {
	public boolean closed;

	public Hive(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board, Hive::new, BeeView::new);
	}

	@Override
	public BoardElement copy() {
		// super.copy() builds through Hive::new, so this cast holds.
		Hive copy = (Hive) super.copy();
		copy.closed = closed;
		return copy;
	}

	/**
	 * The hive's colour, as a plain element type; the view picks its skin from it.
	 */
	@Override
	public ElementType getElementType() {
		// Null for a hive type whose first letter is no colour.
		return colorOf(elementType);
	}

	/**
	 * The plain element of the same colour letter (hiveA gives eleA), or null for a type with no
	 * colour.
	 */
	public static ElementType colorOf(ElementType type) {
		// Only the first character of the code is compared, so the suffix after the colour letter
		// is ignored.
		String code = type.code.substring(0, 1);
		for (ElementType t : new ElementType[] {ElementType.eleA, ElementType.eleB, ElementType.eleC,
				ElementType.eleD, ElementType.eleE, ElementType.eleF}) {
			if (t.code.equals(code)) return t;
		}
		// Null when no plain colour has that letter.
		return null;
	}
}

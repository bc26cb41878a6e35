package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A candy: type 1 is whole; the first hit bites it (type 2), and the next match clears it.
 */
public class CandyElement extends Obstacle {
	public int type = 1;

	public CandyElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		CandyElement copy = new CandyElement(posX, posY, elementType, board);
		copy.type = type;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// A second hit leaves type at 2.
		type = 2;
	}

	@Override
	public void createEffect() {
		// Fully qualified because the view class has the same simple name as this class.
		effect = new element.actors.CandyElement(this);
	}
}

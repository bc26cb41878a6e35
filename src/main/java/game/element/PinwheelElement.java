package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.PinWheelElement;

/**
 * A pinwheel: a fixed piece that turns when a match beside it hits it.
 */
public class PinwheelElement extends Obstacle {

	public PinwheelElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		PinwheelElement copy = new PinwheelElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void hit() {
		((PinWheelElement) effect).explode(elementType);
	}

	@Override
	public void createEffect() {
		effect = new PinWheelElement(this);
	}
}

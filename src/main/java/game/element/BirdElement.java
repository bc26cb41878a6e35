package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.RedEagleElement;

/**
 * A bird of one colour (A4..F4) that counts toward the chick target when a match beside it clears
 * it.
 */
public class BirdElement extends Obstacle {

	public BirdElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BirdElement copy = new BirdElement(posX, posY, elementType, board);
		// Adds no fields of its own, so copyStateTo carries all of the copied state.
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		// The bird is drawn by RedEagleElement.
		effect = new RedEagleElement(this);
	}
}

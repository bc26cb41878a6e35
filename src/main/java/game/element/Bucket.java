package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BucketView;

/**
 * A bucket of one colour (A7..F7), counted toward the bucket target when a match beside it clears
 * it.
 */
public class Bucket extends Obstacle {

	public Bucket(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		Bucket copy = new Bucket(posX, posY, elementType, board);
		// Adds no fields of its own, so copyStateTo carries all of the copied state.
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		// The bucket is drawn by BucketView.
		effect = new BucketView(this);
	}
}

/*
 * Obstacle that turns its face type into a Direction when it is built, keeps that direction across
 * copies and is drawn by a CompassView.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.Direction;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.CompassView;

/**
 * A face that looks in the direction its type names (faceUp, faceDown, faceLeft, faceRight).
 */
public class CompassElement extends Obstacle {
	public Direction direction;

	public CompassElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		// The four face types map to top, bottom, left and right. Any other type leaves direction
		// null.
		if (elementType == ElementType.faceUp) {
			direction = Direction.top;
		} else if (elementType == ElementType.faceDown) {
			direction = Direction.bottom;
		} else if (elementType == ElementType.faceLeft) {
			direction = Direction.left;
		} else if (elementType == ElementType.faceRight) {
			direction = Direction.right;
		}
	}

	@Override
	public BoardElement copy() {
		CompassElement copy = new CompassElement(posX, posY, elementType, board);
		// The constructor already derives the direction from the same type, so this assignment
		// matters only when direction was changed after construction, for example set to top on a
		// faceDown piece.
		copy.direction = direction;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new CompassView(this);
	}
}

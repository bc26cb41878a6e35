package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.Direction;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.HardPlantActor;

/**
 * The hard plant: it points at the hard leaf beside it that points back at it.
 */
public class HardPlantElement extends HardPlantBaseElement {

	public HardPlantElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		HardPlantElement copy = new HardPlantElement(posX, posY, elementType, board);
		// Copied because update() works it out from the neighbours; the constructor does not set
		// it.
		copy.direction = direction;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	/**
	 * A leaf pointing away from this plant sets the direction; left, right, top, then bottom, and the
	 * first match wins.
	 */
	@Override
	public void update() {
		updateName();
		// Each neighbour is checked for null before its type is read.
		BoardElement left = getNeighbor(Direction.left), right = getNeighbor(Direction.right),
				top = getNeighbor(Direction.top), bottom = getNeighbor(Direction.bottom);
		// A leaf counts only when it points the same way as the side it lies on, away from the
		// plant.
		if (left != null && left.elementType == ElementType.hardPlantLeafLeft) {
			direction = Direction.left;
		} else if (right != null && right.elementType == ElementType.hardPlantLeafRight) {
			direction = Direction.right;
		} else if (top != null && top.elementType == ElementType.hardPlantLeafUp) {
			direction = Direction.top;
		} else if (bottom != null && bottom.elementType == ElementType.hardPlantLeafDown) {
			// If no leaf fits, direction keeps its earlier value, which is null on a new plant.
			direction = Direction.bottom;
		}
	}

	@Override
	public void createEffect() {
		effect = new HardPlantActor(this);
	}
}

/*
 * Leaf piece of the hard plant that takes its direction from its type when built; the base class's
 * activate then uses that direction to pick the touch and idle animations.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.Direction;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.HardPlantLeafActor;

/**
 * A hard plant leaf; its direction comes from its type.
 */
public class HardPlantLeafElement extends HardPlantBaseElement {

	public HardPlantLeafElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		// Up and Down become top and bottom; any other type leaves direction null, and activate
		// then falls back to the Up animations.
		if (elementType == ElementType.hardPlantLeafUp) {
			direction = Direction.top;
		} else if (elementType == ElementType.hardPlantLeafDown) {
			direction = Direction.bottom;
		} else if (elementType == ElementType.hardPlantLeafLeft) {
			direction = Direction.left;
		} else if (elementType == ElementType.hardPlantLeafRight) {
			direction = Direction.right;
		}
	}

	@Override
	public BoardElement copy() {
		// Direction needs no copying here, because the new leaf's constructor derives it again
		// from the same type.
		HardPlantLeafElement copy = new HardPlantLeafElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new HardPlantLeafActor(this);
	}
}

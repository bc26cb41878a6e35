package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.StageHolder;
import element.actors.BreadMachineActor;

/**
 * A bread machine: a fixed piece drawn by its own spine.
 */
public class BreadMachineElement extends FixedObstacle<BreadMachineActor> {

	public BreadMachineElement(int row, int col, ElementType elementType, StageHolder board) {
		// FixedObstacle receives references to the element and view constructors rather than
		// instances.
		super(row, col, elementType, board, BreadMachineElement::new, BreadMachineActor::new);
	}
}

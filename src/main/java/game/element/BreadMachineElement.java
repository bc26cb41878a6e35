package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BreadMachineActor;

/**
 * A bread machine: a fixed piece drawn by its own spine.
 */
public class BreadMachineElement extends Obstacle {

	public BreadMachineElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BreadMachineElement copy = new BreadMachineElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		effect = new BreadMachineActor(this);
	}
}

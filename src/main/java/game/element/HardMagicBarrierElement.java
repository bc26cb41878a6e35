package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.HardMagicBarrierActor;

/**
 * A hard magic barrier with three stages: each hit moves it on one stage, and after stage 3 it
 * is cleared.
 */
public class HardMagicBarrierElement extends Obstacle {
	/**
	 * Starts at 1; stage 4 is the first value past the last stage.
	 */
	public int stage = 1;

	public HardMagicBarrierElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		HardMagicBarrierElement copy = new HardMagicBarrierElement(posX, posY, elementType, board);
		copy.stage = stage;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// No upper bound: extra hits keep raising stage, which still reads as past stage 3.
		stage++;
	}

	@Override
	public boolean canBeSwapped() {
		// True from the third hit on, when stage reaches 4.
		return stage > 3;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		effect = new HardMagicBarrierActor(this);
	}
}

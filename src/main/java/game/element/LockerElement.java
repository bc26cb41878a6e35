/*
 * Obstacle that holds one flag: hit clears it, and from then on the lock can be swapped; it never
 * moves in either state.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * An iron lock: the first hit opens it, and a match after that clears it.
 */
public class LockerElement extends Obstacle {
	public boolean locked = true;

	public LockerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		LockerElement copy = new LockerElement(posX, posY, elementType, board);
		// The flag is copied, so a copy of an opened lock stays open.
		copy.locked = locked;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// Only ever sets false, so later hits leave the lock open.
		locked = false;
	}

	@Override
	public boolean canBeSwapped() {
		// Tracks the flag exactly: false before the first hit, true after it.
		return !locked;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		effect = new element.actors.LockerElement(this);
	}
}

/*
 * Shared hit counter for a block of fruit cells: every cell passes its hits to the target tile,
 * and the block becomes swappable only when that counter is spent.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.HardFruitsActor;

/**
 * Hard fruits over 2 by 2 cells. Each hit takes one of
 * its hits left, and at 0 it is cleared.
 */
public class HardFruitsElement extends DelegatingElement {
	public int hitsLeft = 9;

	public HardFruitsElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		HardFruitsElement copy = new HardFruitsElement(posX, posY, elementType, board);
		copy.hitsLeft = hitsLeft;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// Hits on any cell go to the target tile, so all cells of the block share one counter.
		HardFruitsElement fruits = (HardFruitsElement) getTarget();
		// The guard holds the count at 0: after nine hits, further hits change nothing.
		if (fruits.hitsLeft > 0) fruits.hitsLeft--;
	}

	@Override
	public boolean canBeSwapped() {
		// Reads the shared counter, so every cell of the block turns swappable at once, after the
		// ninth hit.
		return ((HardFruitsElement) getTarget()).hitsLeft <= 0;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		effect = new HardFruitsActor(this);
	}
}

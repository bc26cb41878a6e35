/*
 * Boss piece that reuses FallingItem's count and absorb logic and only swaps in its own view; copy
 * carries the counts through copyCountsTo as well as the shared board state.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BossElementAlt;

/**
 * The boss: a FallingItem drawn by the boss spine.
 */
public class BossElement2 extends FallingItem {

	public BossElement2(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BossElement2 copy = new BossElement2(posX, posY, elementType, board);
		copyCountsTo(copy);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new BossElementAlt(this);
		// Keeping the view in element as well lets FallingItem.onAbsorb cast it to ElementActor
		// and play beat on it, so BossElementAlt must be such an actor.
		element = effect;
	}
}

/*
 * Boss piece that keeps all of FallingItem's count and absorb logic and only swaps in its own
 * view; copy carries the counts through copyCountsTo as well as the shared board state.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BossElementActor;

/**
 * The second boss: a FallingItem drawn by the boss2 spine.
 */
public class BaseTileE extends FallingItem {

	public BaseTileE(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BaseTileE copy = new BaseTileE(posX, posY, elementType, board);
		copyCountsTo(copy);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new BossElementActor(this);
		// Keeping the view in element as well lets FallingItem.onAbsorb cast it to ElementActor
		// and play beat on it, so BossElementActor must be such an actor.
		element = effect;
	}
}

/*
 * Counts a PK board element toward the current target when it is collected. A match is recorded
 * only when the element's type code equals the level's targetCode and the level is neither
 * settling nor locked. Each element enters matchedElements once and raises matchCount by one. The
 * element draws through a TargetIndicator and goes back to its pool when removed.
 */
package app.pk;

import app.level.BoardElement;
import app.level.StageHolder;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.utils.Pools;

import game.element.CollectibleElement;

/**
 * Collectible element that records matches of the current PK target element.
 */
public class MatchElement extends CollectibleElement {

	public MatchElement() {

	}

	public MatchElement(int x, int y, ElementType elementType, StageHolder holder) {
		super(x, y, elementType, holder);
	}

	@Override
	public BoardElement copy() {
		MatchElement copy = new MatchElement(posX, posY, elementType, board);
		// Copies position, type and board first, then the remaining state through copyStateTo.
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new TargetIndicator(this);
	}

	@Override
	public void onRemoved() {
		// Clears the board cell, detaches the actor and then returns this object to the pool, so
		// nothing may use it after removal.
		level.putCell(posX, posY, null);
		remove();
		Pools.get(MatchElement.class).free(this);
	}

	@Override
	public void collect() {
		if (needsScore) {
			reportUse();
			// Matches made while settling or locked still call reportUse but are not counted. The
			// contains check keeps a repeated collect from counting the same element twice.
			boolean willStore = !level.settling && !level.locked;
			if (willStore && ((PKLevelState) level).targetCode != null
					&& elementType.code.equals(((PKLevelState) level).targetCode)) {
				PKLevelState sl = (PKLevelState) level;
				if (!sl.matchedElements.contains(this)) {
					sl.matchedElements.add(this);
					sl.matchCount++;
				}
			}
		}
	}

}

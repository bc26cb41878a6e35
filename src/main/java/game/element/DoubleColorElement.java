/*
 * A two-colour obstacle that keeps the cells it still has to be matched from in pendingPositions.
 * Each hit drops one entry, and copy gives the clone its own GridPoint2 objects.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.List;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * An element of two colours. pendingPositions holds the cells it has still to be matched from;
 * once it is empty the element is cleared.
 */
public class DoubleColorElement extends Obstacle {
	public List<GridPoint2> pendingPositions = new ArrayList<>();

	public DoubleColorElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		DoubleColorElement copy = new DoubleColorElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		// Each point is copied, so a change to a point in the clone leaves this element's list as
		// it was.
		for (GridPoint2 p : pendingPositions) copy.pendingPositions.add(new GridPoint2(p));
		return copy;
	}

	@Override
	public void hit() {
		// Removes the first entry; a hit on an empty list does nothing instead of throwing.
		if (!pendingPositions.isEmpty()) pendingPositions.remove(0);
	}
}

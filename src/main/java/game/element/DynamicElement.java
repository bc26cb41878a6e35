package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import java.util.ArrayList;
import java.util.List;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.DynamicElementView;

/**
 * An element that cycles through states: open is the index into openTurn, moved on by one each
 * turn.
 */
public class DynamicElement extends Obstacle {
	/**
	 * Index into openTurn for the element's current state.
	 */
	public int open;
	public List<String> openTurn = new ArrayList<>();

	public DynamicElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		DynamicElement copy = new DynamicElement(posX, posY, elementType, board);
		copy.open = open;
		// The list is shared, not cloned, so a change to either element's openTurn shows in both.
		copy.openTurn = openTurn;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = new DynamicElementView(this);
	}
}

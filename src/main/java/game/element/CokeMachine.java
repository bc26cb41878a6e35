package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.utils.Array;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.CokeMachineView;

/**
 * A coke machine over 3 by 2 cells, of one colour (A9..F9). Each hit takes one of its hits left;
 * at 0 the machine is active and clears itself and its targets.
 */
public class CokeMachine extends DelegatingElement {
	public boolean active;
	/**
	 * Starts at 5, so the fifth hit makes the machine active.
	 */
	public int hitsLeft = 5;
	public Array<BoardElement> targets;

	public CokeMachine(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		CokeMachine copy = new CokeMachine(posX, posY, elementType, board);
		copy.hitsLeft = hitsLeft;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// The count is kept on the machine returned by getTarget(), not necessarily on this
		// object.
		CokeMachine machine = (CokeMachine) getTarget();
		// Never goes below 0.
		if (machine.hitsLeft > 0) machine.hitsLeft--;
		// At 0, every later hit sets active and targets again.
		if (machine.hitsLeft <= 0) {
			machine.active = true;
			machine.targets = machine.children;
		}
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		effect = new CokeMachineView(this);
	}
}

package leveldata;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;
import java.util.List;

import app.level.BoardElement;

/**
 * Records how one element moves during a refill: the steps it takes (moves), the cells it passes
 * (path), actions to run before the moves and one to run beside them, and the total time. The
 * refill turns the record into the element's actions; landing clears it.
 */
public class ElementView {
	public BoardElement element;
	public List<Action> moves = new ArrayList<>();
	public List<GridPoint2> path = new ArrayList<>();
	public List<Action> extraActions = new ArrayList<>();
	/**
	 * Runs beside the moves, not after them; it is null when there is none.
	 */
	public Action finalAction;
	public float totalTime;

	public ElementView(BoardElement element) {
		this.element = element;
	}

	/**
	 * Empties the record, so the next refill starts from nothing.
	 */
	public void clear() {
		moves.clear();
		path.clear();
		extraActions.clear();
		finalAction = null;
		// Any later refill adds its steps to whatever is left here, so landing must call this
		// first.
		totalTime = 0;
	}

	/**
	 * One straight step of the fall, to the position it holds, in the direction it moves.
	 */
	public class MoveStep extends MoveToAction {
		public Direction direction;
	}
}

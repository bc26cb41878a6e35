package game.element;

import java.util.function.Function;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BaseElement;

/**
 * Base for the obstacles that never move and are drawn by a view of their own (producers, bread
 * machines, hives, pinwheels): copy() builds the same class through the constructor that the
 * subclass hands in, createEffect() the view, host, through the view's constructor.
 */
public abstract class FixedObstacle<V extends BaseElement> extends Obstacle {
	/** A (row, col, type, board) constructor of a subclass. */
	public interface Maker {
		FixedObstacle<?> make(int row, int col, ElementType elementType, StageHolder board);
	}

	public V host;
	/**
	 * Used by copy(), so a copy is of the subclass's class and not only a FixedObstacle.
	 */
	private final Maker maker;
	private final Function<BoardElement, V> view;

	public FixedObstacle(int row, int col, ElementType elementType, StageHolder board, Maker maker,
			Function<BoardElement, V> view) {
		super(row, col, elementType, board);
		this.maker = maker;
		this.view = view;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public BoardElement copy() {
		// maker builds a fresh piece, so fields beyond the base state must be copied by the
		// subclass, as Hive does with closed.
		FixedObstacle<?> copy = maker.make(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		// host keeps the view with its own type V; effect holds the same object for the base
		// class.
		host = view.apply(this);
		effect = host;
	}
}

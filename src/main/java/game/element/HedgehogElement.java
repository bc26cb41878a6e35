package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.HedgehogActor;

/**
 * A hedgehog that waits after a hit and explodes on a later move: explodeNum is the move
 * count when it started waiting.
 */
public class HedgehogElement extends Obstacle {
	public int explodeNum;
	public boolean waiting;
	public boolean singleIdle;

	public HedgehogElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		HedgehogElement copy = new HedgehogElement(posX, posY, elementType, board);
		copy.explodeNum = explodeNum;
		copy.waiting = waiting;
		copy.singleIdle = singleIdle;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// Only the first hit counts; later hits while waiting leave explodeNum unchanged.
		if (!waiting) {
			waiting = true;
			// The move count at the first hit, against which a later move is judged for the
			// explosion.
			explodeNum = level.totalMoves;
		}
	}

	@Override
	public void createEffect() {
		effect = new HedgehogActor(this);
	}
}

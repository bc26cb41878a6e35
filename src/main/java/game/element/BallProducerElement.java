package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BallActor;

/**
 * A ball producer (left or right). A hit makes it active; an active producer that is not closed
 * throws balls onto the board until the ball target is met, then it closes.
 */
public class BallProducerElement extends Obstacle {
	public boolean active;
	public boolean closed;

	public BallProducerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BallProducerElement copy = new BallProducerElement(posX, posY, elementType, board);
		// The copy keeps whether the producer was hit and whether it has closed.
		copy.active = active;
		copy.closed = closed;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		// Any hit only activates the producer; repeated hits change nothing.
		active = true;
	}

	@Override
	public boolean canMove() {
		// Never moves, whatever its state.
		return false;
	}

	@Override
	public void createEffect() {
		effect = new BallActor(this);
	}
}

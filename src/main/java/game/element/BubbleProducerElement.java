package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BubbleSpineHost;
import element.actors.SpineHost;

/**
 * Blows bubbles onto the board until the bubble target is met, then closes. host is its view.
 */
public class BubbleProducerElement extends Obstacle {
	public boolean closed;
	public int cooldown;
	public SpineHost host;

	public BubbleProducerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		BubbleProducerElement copy = new BubbleProducerElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		host = new BubbleSpineHost(this);
		effect = host;
	}
}

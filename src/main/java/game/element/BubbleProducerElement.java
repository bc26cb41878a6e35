package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BubbleSpineHost;
import element.actors.SpineHost;

/**
 * Blows bubbles onto the board until the bubble target is met, then closes. host is its view.
 */
public class BubbleProducerElement extends FixedObstacle<SpineHost> {
	public boolean closed;
	public int cooldown;

	public BubbleProducerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board, BubbleProducerElement::new, BubbleSpineHost::new);
	}

	@Override
	public BoardElement copy() {
		BubbleProducerElement copy = (BubbleProducerElement) super.copy();
		copy.closed = closed;
		copy.cooldown = cooldown;
		return copy;
	}
}

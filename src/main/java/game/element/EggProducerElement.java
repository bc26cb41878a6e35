package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.EggProducerSpineHost;
import element.actors.SpineHost;

/**
 * Lays eggs onto the board until the chick target is met, then closes. host is its view.
 */
public class EggProducerElement extends FixedObstacle<SpineHost> {
	public boolean closed;
	public int cooldown;

	public EggProducerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board, EggProducerElement::new, EggProducerSpineHost::new);
	}

	@Override
	public BoardElement copy() {
		EggProducerElement copy = (EggProducerElement) super.copy();
		copy.closed = closed;
		copy.cooldown = cooldown;
		return copy;
	}
}

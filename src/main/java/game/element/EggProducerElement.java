package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.EggProducerSpineHost;
import element.actors.SpineHost;

/**
 * Lays eggs onto the board until the chick target is met, then closes. host is its view.
 */
public class EggProducerElement extends Obstacle {
	public boolean closed;
	public int cooldown;
	public SpineHost host;

	public EggProducerElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		EggProducerElement copy = new EggProducerElement(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public void createEffect() {
		host = new EggProducerSpineHost(this);
		effect = host;
	}
}

package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * The jumping animal. triggered marks a hedgehog hit in this turn; the refill clears it.
 */
public class Hedgehog extends Obstacle {
	/**
	 * Set by hit(); copy() does not carry it over, so a copy starts untriggered.
	 */
	public boolean triggered;

	public Hedgehog(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public BoardElement copy() {
		Hedgehog copy = new Hedgehog(posX, posY, elementType, board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		triggered = true;
	}
}

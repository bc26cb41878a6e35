/*
 * Inert element that cannot move, is never free, refuses every swap and draws nothing. copy keeps
 * only position, type and board, without copyStateTo.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.level.BoardElement;
import app.level.StageHolder;

public class PlainElement extends BoardElement {

	public PlainElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	public BoardElement copy() {
		PlainElement copy = new PlainElement(this.posX, this.posY, this.elementType, this.board);
		return copy;
	}

	public boolean canMove() {
		return false;
	}

	public boolean isFree() {
		return false;
	}

	public boolean canSwapWith(BoardElement other) {
		return false;
	}

	/**
	 * The empty draw keeps the element invisible.
	 */
	public void draw(Batch batch, float parentAlpha) {
	}
}

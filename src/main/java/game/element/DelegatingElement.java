/*
 * Abstract base whose subclasses read and write shared state through getTarget(). That call yields
 * the wrapped element when one is set and the element itself otherwise.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.utils.Array;

import app.level.BoardElement;
import app.level.StageHolder;

public abstract class DelegatingElement extends BoardElement {
	public BoardElement wrapped;
	public Array<BoardElement> children;
	public boolean isActive;
	public DelegatingElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	public BoardElement getTarget() {
		return this.wrapped != null ? this.wrapped : this;
	}

	/**
	 * Sets only the grid position and type; no board is passed on.
	 */
	public DelegatingElement(int row, int col, ElementType elementType) {
		this.setGridPosition(row, col);
		this.elementType = elementType;
	}
}

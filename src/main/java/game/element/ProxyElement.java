/*
 * Abstract base that routes state through getTarget(): the wrapped element when one is set,
 * otherwise the element itself.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.utils.Array;

import app.level.BoardElement;
import app.level.StageHolder;

public abstract class ProxyElement extends BoardElement {
	public BoardElement wrapped;
	public Array<BoardElement> children;
	public boolean isActive;

	public ProxyElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	public BoardElement getTarget() {
		return this.wrapped != null ? this.wrapped : this;
	}
}

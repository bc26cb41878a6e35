/*
 * Piece whose magic and view both depend on mode: mode 1 gives the help magic and helper view, and
 * any other mode gives the bomb magic and bomb view.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import app.level.BoardElement;
import app.level.StageHolder;
import app.board.MagicFactory;
import element.actors.BombElement;

/**
 * A helper (mode 1) or a bomb (mode 0): its behaviour is the magic of that kind.
 */
public class HelperElement extends LineMagic {
	public int mode;

	public HelperElement(int row, int col, ElementType elementType, StageHolder board, int mode) {
		super(row, col, elementType, board);
		this.mode = mode;
		// Only 1 selects help; every other mode value, not only 0, gets the bomb magic.
		setMagic(MagicFactory.createMagic(mode == 1 ? MagicType.help : MagicType.bomb));
	}

	@Override
	public BoardElement copy() {
		// Passing mode on makes the copy's constructor rebuild the same kind of magic.
		HelperElement copy = new HelperElement(posX, posY, elementType, board, mode);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void createEffect() {
		effect = mode == 1 ? new element.actors.HelperElement(this) : new BombElement(this);
	}
}

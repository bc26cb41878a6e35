package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * Base for pieces that span several cells and act as one group (union barriers, union jars). The
 * board start numbers each connected group from "1" into groupId.
 */
public abstract class GroupTile extends BoardElement {
	/**
	 * Tiles of one connected group share the same id, numbered as strings from "1".
	 */
	public String groupId;
	/** As in DelegatingElement: the tile this one stands for, if any. */
	public BoardElement wrapped;
	public Options options = new Options();

	public GroupTile(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	/**
	 * Whether the group counts toward its target; it does unless turned off.
	 */
	public static class Options {
		/**
		 * True on every new group, so it counts unless something sets this to false.
		 */
		public boolean enabled = true;
	}
}

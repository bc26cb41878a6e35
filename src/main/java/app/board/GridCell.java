package app.board;

import cn.lorrolix.match3.core.enums.Direction;

import java.util.List;

/**
 * A spawn point of the board: where new elements enter, the direction they fall, the element
 * codes its pointSeeds layers allow, and how many it has spawned.
 */
public class GridCell {

	public int x;
	public int y;
	public List<String> codes;
	/** The way its elements fall; a top-row spawner made on first use drops them down. */
	public Direction direction = Direction.bottom;
	/**
	 * dropIndex, spawnCount and value start at 0; codes stays null with the two-argument
	 * constructor.
	 */
	public int dropIndex;
	public int spawnCount;
	public int value;

	public GridCell(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Keeps the given list itself, so later changes to it show here.
	 */
	public GridCell(int x, int y, List<String> codes) {
		this(x, y);
		this.codes = codes;
	}
}

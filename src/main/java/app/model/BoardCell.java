package app.model;

import com.badlogic.gdx.math.GridPoint2;

/**
 * One step cell of a road: the cell it leads to and its road code (UP, T_LEFT, ...).
 */
public class BoardCell {

	/**
	 * The GridPoint2 is kept as given, so changing it elsewhere moves this cell.
	 */
	public GridPoint2 position;
	public String type;

	public BoardCell(GridPoint2 position, String type) {
		this.position = position;
		this.type = type;
	}
}

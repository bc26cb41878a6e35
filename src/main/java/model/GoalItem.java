package model;

/**
 * An end point of a level (an "END" or "B_THROUGH" cell of its endPoints layer), where falling
 * items leave the board.
 */
public class GoalItem {

	/**
	 * The end point's cell on the board.
	 */
	public int x;
	public int y;

	public GoalItem(int x, int y) {
		this.x = x;
		this.y = y;
	}
}

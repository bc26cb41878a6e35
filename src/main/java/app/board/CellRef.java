package app.board;

/**
 * A link to another cell of a drop path; fromPortal marks a link that passes a portal.
 */
public class CellRef {

	/**
	 * All fields are public and mutable, so a ref can be retargeted after creation.
	 */
	public int x;
	public int y;
	public boolean fromPortal;

	public CellRef(int x, int y, boolean fromPortal) {
		this.x = x;
		this.y = y;
		this.fromPortal = fromPortal;
	}
}

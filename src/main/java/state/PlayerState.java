package state;

/**
 * A PK player's state after a match: the trophies won (positive) or lost (negative).
 */
public class PlayerState {
	/**
	 * For example, -12 after losing twelve trophies.
	 */
	public int trophyDelta;
}

package app.match.judge;

/**
 * The best result kept for one level: its stars and score, and an optional extra value.
 */
public class LevelRecord {
	public int index;
	public int stars;
	public int score;
	/**
	 * Boxed so that a missing extra is null rather than 0.
	 */
	public Integer extra;
}

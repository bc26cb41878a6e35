package app.judge;

import java.io.Serializable;

/**
 * One target of a level: its order id (from 1), its type code, the amount to reach and the
 * amount collected so far.
 */
public class JudgeSlot implements Serializable {

	public int id;
	public String type;
	public int target;
	public int current;
	/**
	 * The constructor does not set initial or current, so both start at 0.
	 */
	public int initial;

	public JudgeSlot(int id, String type, int target) {
		this.id = id;
		this.type = type;
		this.target = target;
	}

	public boolean isFinished() {
		// A target of 0 or less counts as finished from the start. Going past the target also
		// counts.
		return current >= target;
	}

	/**
	 * The target as the level file writes it ("A:12"): LevelDataReaderAgent picks a level's partners
	 * from this form, so the same targets always give the same partners.
	 */
	@Override
	public String toString() {
		return type + ":" + target;
	}
}

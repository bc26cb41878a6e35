package app.judge;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress of a running level: moves, targets, score and result.
 */
public class JudgeState {

	public int level;
	public int moveLimit;
	public int moveCount;
	/**
	 * HudView.updateMoves keeps this at moveLimit minus moveCount; nothing here computes it.
	 */
	public int movesLeft;
	public List<JudgeSlot> targets = new ArrayList<>();
	public int score;
	public int stars;
	public int starsEarned;
	public int coins;
	/**
	 * Below zero the board takes no taps.
	 */
	public int status;

	public JudgeSlot getSlot(String type) {
		for (JudgeSlot slot : targets) {
			// The first slot of the type wins. Slot types must not be null, or equals throws.
			if (slot.type.equals(type)) return slot;
		}
		return null;
	}
}

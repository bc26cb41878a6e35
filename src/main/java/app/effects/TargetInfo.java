package app.effects;

import app.bridge.MultiTask;

/**
 * A candidate target of a role's power and its hint score; the highest score sorts first.
 */
public class TargetInfo implements Comparable<TargetInfo> {

	public int score;
	public MultiTask task;

	@Override
	public int compareTo(TargetInfo other) {
		// The arguments are reversed, so a score of 9 sorts before a score of 5.
		return Integer.compare(other.score, score);
	}
}

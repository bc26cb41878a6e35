package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Play statistics of a level: specials and roles used, moves made and start time.
 */
public class Stats {

	public Map<Object, Integer> counts = new HashMap<>();
	public int total;
	public int moves;
	public long startTime;

	public void recordMagic(Object magicType) {
		Integer count = counts.get(magicType);
		// A type seen for the first time starts at 1. total counts every use of every type.
		counts.put(magicType, (count == null ? 0 : count) + 1);
		total++;
	}

	public void countMove() {
		moves++;
	}
}

package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a coin amount into the parts that fly to the coin bar one by one.
 */
public class CoinSplitHelper {
	public static final int MAX_PARTS = 10;

	/**
	 * At most MAX_PARTS parts of equal size, the last one taking the remainder: 25 gives nine
	 * parts of 2 and a last part of 7.
	 */
	public static List<Integer> splitCoins(int count) {
		List<Integer> parts = new ArrayList<Integer>();
		// Counts below MAX_PARTS give one coin per part: 4 gives [1, 1, 1, 1]. Zero or negative
		// counts give an empty list.
		int n = Math.min(count, MAX_PARTS);
		if (n <= 0) {
			return parts;
		}
		int chunk = count / n;
		for (int i = 0; i < n - 1; i++) {
			parts.add(chunk);
		}
		// The last part takes count % n as well, so the parts always sum to count.
		parts.add(count - chunk * (n - 1));
		return parts;
	}
}

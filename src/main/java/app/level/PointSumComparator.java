/*
 * Orders grid points by x + y ascending, so points nearer the lower-left diagonal come first; for
 * example, (1,2) against (0,4) gives 3 - 4 = -1.
 */
package app.level;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Comparator;

public class PointSumComparator implements Comparator {

	public PointSumComparator(ElementInfo.ElementGroup group) {
	}

	/**
	 * 比较
	 * 
	 * @param point1
	 *            GridPoint2
	 * @param point2
	 *            GridPoint2
	 */
	@Override
	public int compare(Object point1, Object point2) {
		// The comparator is raw, so any element that is not a GridPoint2 fails this cast.
		GridPoint2 p1 = (GridPoint2) point1;
		GridPoint2 p2 = (GridPoint2) point2;
		return p1.x + p1.y - (p2.x + p2.y);

	}
}

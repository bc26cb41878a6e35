/*
 * Appends a new GridPoint2 for the given cell to a list.
 */
package cn.lorrolix.jigsaw.utils;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

public final class PointListHelper {

	public static void addPoint(int x, int y, List<GridPoint2> list) {
		list.add(new GridPoint2(x, y));
	}

}

/*
 * Looks up a map entry by cell; a fresh key works because GridPoint2 compares by x and y.
 */
package cn.lorrolix.jigsaw.utils;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Map;

public final class PointMapHelper {

	public static <T> T getValueAt(int x, int y, Map<GridPoint2, T> map) {
		return map.get(new GridPoint2(x, y));
	}

}

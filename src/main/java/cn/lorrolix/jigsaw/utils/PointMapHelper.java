package cn.lorrolix.jigsaw.utils;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Map;

public final class PointMapHelper {

	/**
	 * Works because GridPoint2 compares by x and y, so a fresh key finds the stored entry.
	 */
	public static Object getValueAt(int x, int y, Map map) {
		return map.get(new GridPoint2(x, y));
	}

}

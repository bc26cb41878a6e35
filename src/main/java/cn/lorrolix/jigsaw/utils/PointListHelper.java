package cn.lorrolix.jigsaw.utils;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;

public final class PointListHelper {

	/**
	 * Always appends a new point; duplicates are not filtered.
	 */
	public static void addPoint(int x, int y, ArrayList list) {
		list.add(new GridPoint2(x, y));
	}

}

package app.util;

import app.level.BoardElement;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Board look-ups shared by the hint and the helpers.
 */
public class BoardUtil {

	/**
	 * The elements on the eight cells around the element, inside the window minX..maxX,
	 * minY..maxY (upper bounds exclusive).
	 */
	public static List<BoardElement> getSurroundingElements(Map<GridPoint2, BoardElement> cells, BoardElement element, int minX, int maxX, int minY, int maxY) {
		List<BoardElement> list = new ArrayList<>();
		for (int dy = -1; dy <= 1; dy++) {
			for (int dx = -1; dx <= 1; dx++) {
				int x = element.posX + dx, y = element.posY + dy;
				// The centre cell and cells outside the window are skipped. An element at (0, 0)
				// in a window from 0 gets at most 3 neighbours.
				if ((dx == 0 && dy == 0) || x < minX || x >= maxX || y < minY || y >= maxY) continue;
				// The look-up uses a new GridPoint2, which libGDX compares by coordinates. Empty
				// cells are skipped.
				BoardElement e = cells.get(new GridPoint2(x, y));
				if (e != null) list.add(e);
			}
		}
		return list;
	}
}

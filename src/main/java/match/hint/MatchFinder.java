package match.hint;

import app.level.BoardElement;
import model.MoveResult;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Map;

/**
 * Finds the move to suggest as a hint, and the free cells a helper may land on.
 */
public interface MatchFinder {

	/**
	 * The bounds give the part of cells that is searched.
	 */
	MoveResult findHint(Map<GridPoint2, BoardElement> cells, int minX, int maxX, int minY, int maxY);

	List<BoardElement> findEmptyCells();
}

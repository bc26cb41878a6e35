package app.level;

import com.badlogic.gdx.math.Vector2;

import app.effects.TargetGoalItem;

/**
 * Board operations addressed by integer cell positions.
 */
public interface BoardController {

	void clearBoard();

	Vector2 getCellPosition(int pos);

	void removeCell(int pos);

	void swapCells(int pos1, int pos2);

	void shuffle();

	void moveCell(int pos, int dir);

	void checkMatches();

	int countElements(String elementTypeCode);

	void refill();

	TargetGoalItem getElementType(String type);

	void activateCell(int pos);

	void deactivateCell(int pos);

	Vector2 getBoardSize();

	TargetGoalItem getCellType(int pos);
}

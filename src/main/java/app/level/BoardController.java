package app.level;

import com.badlogic.gdx.math.Vector2;

import app.effects.TargetGoalItem;

/**
 * The level HUD as the board sees it: targets addressed by slot id, moves and score.
 */
public interface BoardController {

	void reset();

	Vector2 getCellPosition(int pos);

	void useMoves(int moves);

	void swapCells(int pos1, int pos2);

	void startWarning();

	void moveCell(int pos, int dir);

	void stopWarning();

	int countElements(String elementTypeCode);

	void updateMoves();

	TargetGoalItem findTargetGoal(String type);

	void addScore(int score);

	void addMoves(int moves);

	Vector2 getMovesPosition();

	TargetGoalItem getCellType(int pos);
}

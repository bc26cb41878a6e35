package app.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Access point to the stage, board, state and UI parts of a running game.
 */
public interface GameContext {

	Stage getStage();

	BoardController getBoardController();

	StateHandler getStateHandler();

	Lifecycle getTimer();

	void refresh();

	StageHolder getStageHolder();

	Group getDialogView();

	Group getMovesView();

	LevelBoard getBoard();

	/**
	 * The screen that shows this game; it can reload the level.
	 */
	PKGameListener getActiveScreen();

	/**
	 * PK only: the PK level controller; null in a normal level.
	 */
	Object getPkController();

	/**
	 * PK only: the booster panel; null in a normal level.
	 */
	StateHandler getBoosterPanel();

	/**
	 * PK only: both players' games; null in a normal level.
	 */
	Object getGameContext();

}

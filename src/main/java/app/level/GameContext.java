package app.level;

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

	SpineAnimationNode getUi();

	NinePatchProgressBarNode getRules();

	LevelBoard getBoard();

}

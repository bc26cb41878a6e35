package app.level.result;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.effects.TargetGoalItem;
import app.judge.JudgeSlot;
import app.judge.JudgeState;
import app.level.BoardController;
import app.level.LevelBoard;
import app.level.LevelScene;
import app.level.ShowDialogTask;
import app.ui.TextureProgressBar;
import app.ui.views.PuzzleBinder;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import java.util.List;

/**
 * The top panel of a level: level number, moves left, score with its star bar, and the targets.
 * Targets are addressed by their slot id; 0 means "no unfinished target".
 */
public class HudView extends Group implements BoardController {

	public LevelScene scene;
	public LevelBoard game;
	public LevelDataDefinition levelData;
	public JudgeState levelInfo;
	public int[] starScores;
	public List<TargetGoalItem> targetItems;
	public PuzzleBinder ui;
	public ShowDialogTask dialogTask;

	public HudView(LevelScene scene) {
		this.scene = scene;
		this.game = scene.game;
	}

	/**
	 * The id of the first unfinished slot of this type, or 0.
	 */
	@Override
	public int countElements(String elementTypeCode) {
		return game.passCondition.findUnfinishedTargetId(elementTypeCode);
	}

	/**
	 * Counts n collected on a slot right away; the HUD item follows when the flight arrives.
	 */
	@Override
	public void moveCell(int pos, int n) {
		// Every slot with this id gets n. Slot ids start at 1 and 0 means none, so pos 0 changes
		// nothing.
		for (JudgeSlot slot : levelInfo.targets) {
			if (slot.id == pos) {
				slot.current += n;
			}
		}
	}

	/**
	 * A collected element has reached its HUD item.
	 */
	@Override
	public void swapCells(int pos, int n) {
		// A slot with no HUD item shows nothing, but moveCell has already counted it.
		TargetGoalItem item = getCellType(pos);
		if (item != null) {
			item.count += n;
			item.refreshLabel();
		}
	}

	@Override
	public Vector2 getCellPosition(int pos) {
		TargetGoalItem item = getCellType(pos);
		if (item == null) {
			// Without an item, the flight ends at the centre of the panel.
			return localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
		}
		return item.localToStageCoordinates(new Vector2(item.getWidth() / 2f, item.getHeight() / 2f));
	}

	@Override
	public TargetGoalItem getCellType(int pos) {
		for (TargetGoalItem item : targetItems) {
			// The first item whose slot id matches is returned, or null.
			if (item.item.id == pos) return item;
		}
		return null;
	}

	@Override
	public TargetGoalItem findTargetGoal(String type) {
		for (TargetGoalItem item : targetItems) {
			if (item.item.type.equals(type)) return item;
		}
		return null;
	}

	@Override
	public void addScore(int score) {
		// The label and star bar are set to the new total, not the increment. A negative score
		// lowers both.
		levelInfo.score += score;
		((Label) ui.progressLabelGroup).setText("" + levelInfo.score);
		((TextureProgressBar) ui.jigsawImage).setProgress(levelInfo.score);
	}

	@Override
	public void useMoves(int moves) {
		levelInfo.moveCount += moves;
		updateMoves();
	}

	@Override
	public void addMoves(int moves) {
		// The limit grows while moveCount stays, so movesLeft grows by the same number. For
		// example, limit 25 with 3 added and 10 used shows 18.
		levelInfo.moveLimit += moves;
		updateMoves();
	}

	@Override
	public void updateMoves() {
		levelInfo.movesLeft = levelInfo.moveLimit - levelInfo.moveCount;
		((Label) ui.progressLabel).setText("" + levelInfo.movesLeft);
	}

	@Override
	public Vector2 getMovesPosition() {
		Actor moves = (Actor) ui.progressLabel;
		return moves.localToStageCoordinates(new Vector2(moves.getWidth() / 2f, moves.getHeight() / 2f));
	}

	/**
	 * Few moves left: the moves counter blinks in red.
	 */
	@Override
	public void startWarning() {
		Label moves = (Label) ui.progressLabel;
		// Any running action counts as blinking. Adding a second forever action would stack on the
		// first.
		if (moves.getActions().size > 0) return;
		moves.setColor(Color.RED);
		moves.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.3f), Actions.alpha(1f, 0.3f))));
	}

	@Override
	public void stopWarning() {
		Label moves = (Label) ui.progressLabel;
		// Clearing may stop the blink at 0.4 alpha; setColor(WHITE) brings alpha back to 1 as
		// well.
		moves.clearActions();
		moves.setColor(Color.WHITE);
	}

	@Override
	public void reset() {
		// Only the warning ends; score, moves and targets are kept.
		stopWarning();
	}
}

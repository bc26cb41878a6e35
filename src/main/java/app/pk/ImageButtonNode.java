package app.pk;

import app.effects.TargetGoalItem;
import app.judge.JudgeSlot;
import app.judge.JudgeState;
import app.level.BoardController;
import app.util.GdxUtils;

import cn.lorrolix.pk.core.ui.game.PkGameScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The PK top panel: the four players' panels, and the moves left in the round, the score and
 * the time played. Targets are counted on the level's slots as in a normal level.
 */
public class ImageButtonNode extends Group implements BoardController {

	/** A label that shows one value of the battle. */
	public abstract static class ValueView extends Group {
		public final Label label;

		public ValueView() {
			label = GdxUtils.createLabel("font_normal", "", Color.WHITE);
			addActor(label);
			// Sized from the empty label, so a longer text later does not resize the view.
			setSize(label.getWidth(), label.getHeight());
		}

		public abstract String text();

		public void refresh() {
			label.setText(text());
		}
	}

	public PKLevelState pkLevel;
	public JudgeState levelInfo;
	public PkGameScreen playerAAvatar, playerBAvatar, opponentAAvatar, opponentBAvatar;
	public ValueView moveView, scoreView, timerView;

	public ImageButtonNode(PKGameViewImpl view) {
		this.pkLevel = view.pkLevel;
		this.levelInfo = pkLevel.levelInfo;
		setSize(720f, 200f);
		// Nothing in the panel takes touches, so it cannot catch taps meant for the board.
		setTouchable(Touchable.disabled);
		// The panels are 160 wide and 170 apart, leaving 10-pixel gaps inside each side. The two
		// sides sit 40 apart, from 340 to 380.
		float w = 160f, h = 150f;
		opponentAAvatar = new PkGameScreen(pkLevel.opponentA, w, h);
		opponentBAvatar = new PkGameScreen(pkLevel.opponentB, w, h);
		playerAAvatar = new PkGameScreen(pkLevel.playerA, w, h);
		playerBAvatar = new PkGameScreen(pkLevel.playerB, w, h);
		// The player's side on the left, the opponents on the right.
		opponentAAvatar.setPosition(10f, 40f);
		opponentBAvatar.setPosition(180f, 40f);
		playerAAvatar.setPosition(380f, 40f);
		playerBAvatar.setPosition(550f, 40f);
		addActor(opponentAAvatar);
		addActor(opponentBAvatar);
		addActor(playerAAvatar);
		addActor(playerBAvatar);

		moveView = new ValueView() {
			@Override
			public String text() {
				// Shows opponentLives, which addMoves raises, and not levelInfo.movesLeft.
				return "" + pkLevel.opponentLives;
			}
		};
		scoreView = new ValueView() {
			@Override
			public String text() {
				return "" + levelInfo.score;
			}
		};
		timerView = new ValueView() {
			@Override
			public String text() {
				// Time counts from createdAtMs. For example, 125 seconds shows 2:05; minutes are
				// not capped at 59.
				long seconds = (System.currentTimeMillis() - pkLevel.createdAtMs) / 1000;
				return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
			}
		};
		moveView.setPosition(40f, 5f);
		scoreView.setPosition(330f, 5f);
		timerView.setPosition(620f, 5f);
		addActor(moveView);
		addActor(scoreView);
		addActor(timerView);
		// Refreshed once here, so the labels show values before the first second passes.
		moveView.refresh();
		scoreView.refresh();
		timerView.refresh();
		// The time played is shown to the second.
		addAction(Actions.forever(Actions.delay(1f, Actions.run(new TimerRefreshRunnable(this)))));
	}

	@Override
	public int countElements(String elementTypeCode) {
		return pkLevel.passCondition.findUnfinishedTargetId(elementTypeCode);
	}

	@Override
	public void moveCell(int pos, int n) {
		for (JudgeSlot slot : levelInfo.targets) {
			if (slot.id == pos) {
				// As in HudView, every slot with this id gets n, and pos 0 changes nothing.
				slot.current += n;
			}
		}
	}

	/** A collected element has flown to the score. */
	@Override
	public void swapCells(int pos, int n) {
		// The refresh is queued as an action, so the label updates on the next act, not now.
		addAction(Actions.run(new ScoreRefreshRunnable(this)));
	}

	@Override
	public Vector2 getCellPosition(int pos) {
		// Every collected element flies to the score, whatever pos is.
		return scoreView.localToStageCoordinates(new Vector2(scoreView.getWidth() / 2f, scoreView.getHeight() / 2f));
	}

	/** The PK panel has no target items. */
	@Override
	public TargetGoalItem getCellType(int pos) {
		return null;
	}

	@Override
	public TargetGoalItem findTargetGoal(String type) {
		return null;
	}

	@Override
	public void addScore(int score) {
		levelInfo.score += score;
		addAction(Actions.run(new ScoreRefreshRunnable(this)));
	}

	@Override
	public void useMoves(int moves) {
		levelInfo.moveCount += moves;
		// movesLeft is recomputed here, whereas HudView leaves that to updateMoves.
		levelInfo.movesLeft = levelInfo.moveLimit - levelInfo.moveCount;
		addAction(Actions.run(new MoveRefreshRunnable(this)));
	}

	/** Added moves are moves of the running round. */
	@Override
	public void addMoves(int moves) {
		// Only opponentLives changes. The label shows it once updateMoves refreshes moveView.
		pkLevel.opponentLives += moves;
	}

	@Override
	public void updateMoves() {
		moveView.refresh();
	}

	@Override
	public Vector2 getMovesPosition() {
		return moveView.localToStageCoordinates(new Vector2(moveView.getWidth() / 2f, moveView.getHeight() / 2f));
	}

	/** The PK panel shows no low-moves warning. */
	@Override
	public void startWarning() {
	}

	@Override
	public void stopWarning() {
	}

	@Override
	public void reset() {
	}
}

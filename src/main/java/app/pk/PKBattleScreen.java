/*
 * Runs a PK battle on top of GameScreen2. It plugs in PK versions of the booster, cascade,
 * exploder and reshuffle handlers and a centered BoardLayer, and it places each new element one
 * cell off its target according to the direction it comes from. Each frame, act counts down the
 * freeze timer and mirrors it into the swapping flag. It also checks both sides' hp: once one side
 * is out, it locks the level, plays the losing avatars and schedules a TurnEndRunnable one second
 * later.
 */
package app.pk;

import app.board3.BoardLayer;
import app.level.BoardElement;
import app.level.GameContext;
import app.level.result.GameScreen2;
import app.stage.element.ElementFactory;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.pk.booster.BoosterController;
import game.pk.booster.MatchHandlerRegistry;
import game.pk.booster.MatchIdleHandler;
import game.pk.booster.MoveCounterHandler;

import java.util.Map;

public class PKBattleScreen extends GameScreen2 {
	public PKLevelState pkLevel;

	public PKBattleScreen(GameContext game) {
		super(game);
		// gameData, set by the super constructor, must be a PKLevelState.
		pkLevel = (PKLevelState) gameData;
	}

	@Override
	public BoardElement createElementAt(int c, int r, Map<String, String> info, Direction dir) {
		BoardElement be = ElementFactory.createElement(c, r, info, this);
		float ox = -1, oy = 1;
		// Offsets by direction are: top gives (0, -1), left gives (1, 0), right gives (-1, 0) and
		// any other direction gives (0, 1). Left falls through into right, which sets oy to 0.
		switch (dir) {
		case top:
			ox = 0;
			oy = -1;
			break;
		case left:
			ox = 1;
		case right:
			oy = 0;
			break;
		default:
			ox = 0;
			break;
		}
		// Cells are 76 units. Example: c=2, r=3 coming from top starts at (152, 152).
		be.setPosition((c + ox) * 76, (r + oy) * 76);
		return be;
	}

	@Override
	public void initBoosterHandler() {
		boosterHandler = new BoosterController(this);
	}

	@Override
	public void initCascadeHandler() {
		cascadeHandler = new MatchHandlerRegistry(this);
	}

	@Override
	public void initBoard() {
		board = new BoardLayer(this);
		// Centers the board in its container. For example, a 600-wide container and a 456-wide
		// board give x = 300 - 228 = 72.
		board.setPosition(boardContainer.getWidth() / 2 - board.getWidth() / 2, boardContainer.getHeight() / 2 - board.getHeight() / 2);
		boardContainer.addActor(board);
	}

	@Override
	public void initExploder() {
		exploder = new MoveCounterHandler(this);
	}

	@Override
	public void initReshuffleController() {
		reshuffleController = new MatchIdleHandler(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Counts down only while positive and clamps at zero. For example, 0.5 left and a delta of
		// 0.7 give -0.2, which is set to 0.
		if (pkLevel.freezeTimeLeft > 0 && (pkLevel.freezeTimeLeft -= delta) < 0) {
			pkLevel.freezeTimeLeft = 0;
		}
		// swapping is true exactly while freeze time remains; TargetIndicator reads this flag to
		// choose its image.
		gameData.swapping = pkLevel.freezeTimeLeft > 0;

		boolean over = false;
		if (gameData.over) {
			gameData.settling = true;
			// Once the game is over, the timer is paused on every frame.
			context.getTimer().onPause();
		}
		// ends the round once both members of one side are out of hp
		else if (!gameData.settling && !gameData.locked) {

			// The player side is checked first. If both sides reach zero hp in the same frame,
			// only this branch runs and over is true.
			if (pkLevel.playerA.getHp() <= 0 && pkLevel.playerB.getHp() <= 0) {
				over = true;
				gameData.settling = true;
				gameData.locked = true;
				((ImageButtonNode) context.getBoardController()).playerAAvatar.lose();
				((ImageButtonNode) context.getBoardController()).playerBAvatar.lose();
			}
			else if (pkLevel.opponentA.getHp() <= 0 && pkLevel.opponentB.getHp() <= 0) {
				over = false;
				gameData.settling = true;
				gameData.locked = true;
				((ImageButtonNode) context.getBoardController()).opponentAAvatar.lose();
				((ImageButtonNode) context.getBoardController()).opponentBAvatar.lose();
			}

			// The branches above just set locked. Because this block needs locked to be false, the
			// delayed TurnEndRunnable is scheduled only once.
			if (gameData.locked) {
				addAction(Actions.sequence(Actions.delay(1), Actions.run(new TurnEndRunnable(this, over))));
			}
		}

	}

	@Override
	public float getTopOffset() {
		return 215;
	}

}

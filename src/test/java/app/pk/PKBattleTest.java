/*
 * Every read or write of game state goes through onRender, so it runs on the render thread, while
 * the test thread polls, sleeps and waits between taps. startBattle reopens level 1 until its
 * board has a group to tap. tapAGroup fires a board element's own click listener only while the
 * board is idle. lastMove rewrites the level state so that the next tap plays the final round. The
 * outcome is read from the PKResultDialog found among the view's stage actors.
 */
package app.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.GameWindow.onRender;

import app.component2.ComponentSingleton;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.pk.ui.ResultLineGroup;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;
import cn.lorrolix.screens.PKGameScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import dalvitec.PKResultDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import support.GameWindow;

/**
 * A PK battle in the running game (a desktop window; run under xvfb-run), started as the PK level
 * dialog starts it and played by tapping groups on the board: rounds end after the player's moves,
 * the sides hit each other until one side has no HP or the level's moves run out with the computer
 * side still up (a loss), and the result (trophies, the PK score, the play count) is saved and shown in the result dialog.
 */
public class PKBattleTest extends GameWindow {
	@Test
	public void aBattlePlayedByTapsEndsWithTrophiesSavedAndShown() throws Exception {
		onRender(() -> {
			// A known starting score of 5 makes the expected saved score after the battle 6 on a
			// win and 4 on a loss.
			PKHelper.getInstance().setScore(5);
			return null;
		});
		// A null play count counts as 0, so the later plays + 1 check also holds on a fresh
		// profile.
		int plays = onRender(() -> {
			Integer playTimes = PKHelper.getInstance().getPKInfo().getPlayTimes();
			return playTimes == null ? 0 : playTimes;
		});
		PKGameViewImpl view = startBattle();
		PKLevelState battle = view.pkLevel;
		// The order matters: indexes 0 and 1 are the player's side and 2 and 3 the computer's
		// side, which the i < 2 test below relies on.
		PKInfoUser[] players = {battle.opponentA, battle.opponentB, battle.playerA, battle.playerB};
		int[] scores = new int[4];
		for (int i = 0; i < 4; i++) {
			scores[i] = players[i].getPkInfo().getScore();
		}

		// The deadline is four minutes (240000 ms) of wall time for the whole battle.
		long end = System.currentTimeMillis() + 240000;
		while (!onRender(() -> view.controller.finished)) {
			assertTrue("the battle did not end", System.currentTimeMillis() < end);
			onRender(() -> tapAGroup(battle));
			// The pause lets animations and settling run; in the meantime tapAGroup returns false
			// and taps nothing.
			Thread.sleep(300);
		}
		PKResultDialog dialog = onRender(() -> resultDialog(view));
		assertNotNull("no result dialog", dialog);

		// The computer opponents are playerA/B; the player and the teammate opponentA/B. A battle
		// is won when the computer side is out, even on its last round, and lost too when the
		// level's moves run out first.
		boolean won = dialog.won;
		// A win holds exactly when both computer players are at 0 HP.
		assertEquals(won, battle.playerA.getHp() == 0 && battle.playerB.getHp() == 0);
		// A loss needs a cause: either the level's moves ran out or both of the player's side are
		// at 0 HP.
		assertTrue(won || battle.levelInfo.movesLeft == 0 || battle.opponentA.getHp() == 0 && battle.opponentB.getHp() == 0);
		for (int i = 0; i < 4; i++) {
			// The winning side gets +1 and the other side -1; for example, when won is true, i = 0
			// gives (true == true) = +1 and i = 2 gives (false == true) = -1.
			int delta = (i < 2) == won ? 1 : -1;
			assertEquals(delta, players[i].getState().trophyDelta);
			// The saved score never drops below 0, so a score of 0 with a delta of -1 stays 0.
			assertEquals(Math.max(0, scores[i] + delta), (int) players[i].getPkInfo().getScore());
		}
		assertEquals(won ? 6 : 4, (int) onRender(() -> PKHelper.getInstance().getScore()));
		assertEquals(plays + 1, (int) onRender(() -> PKHelper.getInstance().getPKInfo().getPlayTimes()));

		ResultLineGroup me = dialog.leftScoreCard;
		assertEquals(battle.opponentA, me.info);
		// The trophy count sits in the first slot after a win and in the second after a loss; its
		// text ends in the single trophy gained or lost.
		Label trophies = (Label) (won ? me.widgets.firstSlot : me.widgets.secondSlot);
		assertTrue(trophies.isVisible());
		assertTrue(trophies.getText().toString(), trophies.getText().toString().endsWith("1"));
	}

	@Test
	public void aBattleIsLostWhenItsMovesRunOut() throws Exception {
		PKGameViewImpl view = startBattle();
		PKLevelState battle = view.pkLevel;
		onRender(() -> lastMove(battle));

		// The tap has to land, because startBattle only returns once the board is idle and holds a
		// group.
		assertTrue(onRender(() -> tapAGroup(battle)));
		GameWindow.waitFor("the end of the battle", 30, () -> view.controller.finished);

		PKResultDialog dialog = onRender(() -> resultDialog(view));
		assertNotNull("no result dialog", dialog);
		assertFalse(dialog.won);
		assertEquals(0, battle.levelInfo.movesLeft);
		// the moves ended it, not the HP
		assertTrue(battle.playerA.getHp() > 0 || battle.playerB.getHp() > 0);
		assertTrue(battle.opponentA.getHp() > 0 || battle.opponentB.getHp() > 0);
	}

	@Test
	public void aBattleWhoseLastRoundKnocksTheComputerSideOutIsWon() throws Exception {
		PKGameViewImpl view = startBattle();
		PKLevelState battle = view.pkLevel;
		onRender(() -> {
			lastMove(battle);
			// The computer side is left with one HP in all, so the last round's hit can knock it
			// out; the test then expects playerB to be at 0.
			battle.playerA.setHp(0);
			battle.playerB.setHp(1);
			return null;
		});

		assertTrue(onRender(() -> tapAGroup(battle)));
		GameWindow.waitFor("the end of the battle", 30, () -> view.controller.finished);
		assertEquals(0, battle.levelInfo.movesLeft);
		assertEquals(0, battle.playerB.getHp());
		assertTrue(onRender(() -> resultDialog(view)).won);
	}

	/** Makes the battle's next move the last move of its last round. */
	private static Object lastMove(PKLevelState battle) {
		// The chained assignment sets both totalMoves and moveCount to one below the limit, so
		// exactly one move remains. The method returns null so it can serve as the value of an
		// onRender call.
		battle.totalMoves = battle.levelInfo.moveCount = battle.levelInfo.moveLimit - 1;
		battle.levelInfo.movesLeft = 1;
		battle.opponentLives = 1;
		return null;
	}

	/**
	 * Starts a battle as the PK level dialog does, again until its random board holds a group to
	 * tap (a few tries); returns its view once the board takes taps.
	 */
	private static PKGameViewImpl startBattle() throws Exception {
		for (int i = 0; i < 5; i++) {
			// The model already on screen is captured, so the wait below can tell the new battle
			// from a previous one.
			PKLevelState old = onRender(() -> {
				PKLevelState shown = GameWindow.game.getCurrScreen() instanceof PKGameScreen
						? ((PKGameScreen) GameWindow.game.getCurrScreen()).model : null;
				new PkLevelDialog(new PKLevelDataReaderAgent().getLevelData(1)).startMatch();
				return shown;
			});
			// The wait ends only on a new model whose view is attached and whose board accepts
			// input.
			GameWindow.waitFor("the PK battle", 60, () -> GameWindow.game.getCurrScreen() instanceof PKGameScreen
					&& ((PKGameScreen) GameWindow.game.getCurrScreen()).model != old
					&& ((PKGameScreen) GameWindow.game.getCurrScreen()).view != null
					&& ((PKGameScreen) GameWindow.game.getCurrScreen()).model.canOperate());
			PKGameViewImpl view = (PKGameViewImpl) ((PKGameScreen) GameWindow.game.getCurrScreen()).view;
			// When the random board has no group of two or more, the loop starts another battle,
			// at most five times in all.
			if (onRender(() -> findGroup(view.pkLevel) != null)) {
				return view;
			}
		}
		throw new AssertionError("no group of two or more in five boards");
	}

	private static PKResultDialog resultDialog(PKGameViewImpl view) {
		// Only the stage's top-level actors are scanned; a dialog nested inside a group is not
		// found and null is returned.
		for (Actor actor : view.getStage().getActors()) {
			if (actor instanceof PKResultDialog) return (PKResultDialog) actor;
		}
		return null;
	}

	/** Taps (with the element's own click listener) the first group of two or more, when idle. */
	private static boolean tapAGroup(PKLevelState battle) {
		// A tap is made only while the board is ready, unlocked and not settling, with no
		// explosions and no cells still moving.
		if (!battle.ready || battle.locked || battle.settling || !battle.explodes.isEmpty() || !battle.movingCells.isEmpty()) {
			return false;
		}
		BoardElement element = findGroup(battle);
		if (element != null) {
			for (EventListener listener : element.getListeners()) {
				if (listener instanceof ClickListener) {
					((ClickListener) listener).clicked(null, 0, 0);
					return true;
				}
			}
		}
		return false;
	}

	/** An element of the first group of two or more. */
	private static BoardElement findGroup(PKLevelState battle) {
		// The loop walks a copy of the cell values, so it walks a snapshot of the cells.
		for (BoardElement element : new ArrayList<BoardElement>(battle.cells.values())) {
			// A fresh list is used for each element, so a non-selectable or null cell leaves it
			// empty and is skipped.
			List<BoardElement> group = new ArrayList<BoardElement>();
			if (element != null && LevelBoard.isSelectable(element)) {
				ComponentSingleton.collectGroup(battle.cells, element, battle.minX, battle.maxX, battle.minY, battle.maxY, group);
			}
			if (group.size() >= 2) {
				return element;
			}
		}
		return null;
	}
}

/*
 * Drives whole levels through the real screen. Each test opens a level through GameHolder, waits
 * for the board to be ready, taps elements by sending touch events to the stage, and then checks
 * the board model, user data or stage actors. Every read and write of game state goes through
 * onRender, while the waits sleep on the test thread. openLevel1WithGroup reopens level 1 until
 * its random board holds a suitable group, and waitIdle waits out explosions and falls before
 * anything is asserted. Several tests first edit level info or preferences to put the board in the
 * state they need.
 */
package app.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static support.GameWindow.onRender;

import app.bridge.UserData;
import app.component2.ComponentSingleton;
import app.effects.MagicTrail;
import app.guide.GuideManager;
import app.judge.JudgeSlot;
import app.level.result.GameScreen2;
import app.match.handlers.ReshuffleController;
import app.match.handlers.TextJoiner;
import app.ui.SpineActor;
import app.util.MiscUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.screens.GameScreen;

import game.element.FruitElement;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import support.GameWindow;

import user.GameUser;

/**
 * Level 1 played in the running game (a desktop window; run under xvfb-run): read through
 * LevelDataReaderAgent, opened in GameScreen as the level dialogs open it, and tapped through the
 * stage. A tap on two or more linked elements of one colour clears them for one move, the collected
 * ones fly to their target and go, and the board fills up again; a tap on a lone element costs
 * nothing; a helper special sends its trail to explode another cell; the level is won once its
 * target is met and lost once its moves run out; a won replay scoring below the stored record keeps
 * that record. A new player's first play of level 1 opens with its guide, which a tap on the tile
 * it points at finishes, clearing a group for the target. A shaped level (level 6) fills its
 * columns that start below the top row again from their top cells.
 * A lone fruit cell ends the grouping of fruit squares; a reshuffle after a thrown-away shuffle lays
 * the board out as it checked it; a lock hit twice before it goes (level 15) is removed.
 */
public class PlayLevelTest extends GameWindow {
	@Test
	public void tapOnLinkedElementsClearsThemForOneMove() throws Exception {
		// Two to five elements of code "A", the code the first target asks for, so every cleared
		// element counts toward that target.
		List<BoardElement> group = openLevel1WithGroup("A", 2, 5);
		LevelBoard board = model();
		JudgeSlot slot = board.levelInfo.targets.get(0);
		assertEquals("A", slot.type);

		tap(group.get(0));
		waitIdle(board);

		// After one tap both move counters change by exactly one, the target counts every element
		// of the group, the score rises, and no cell in the board's width by height is left empty.
		onRender(() -> {
			assertEquals(1, board.levelInfo.moveCount);
			assertEquals(board.levelInfo.moveLimit - 1, board.levelInfo.movesLeft);
			assertEquals(group.size(), slot.current);
			assertTrue(board.levelInfo.score > 0);
			for (int x = 0; x < board.width; x++) {
				for (int y = 0; y < board.height; y++) {
					assertNotNull("cell " + x + "," + y + " was not filled again", board.getCellAt(x, y));
				}
			}
			return null;
		});
		assertFlownGone();
	}

	@Test
	public void tapOnALoneElementCostsNoMove() throws Exception {
		// A group of exactly one element, of any single-letter colour, is a lone element that a
		// tap must leave in place.
		List<BoardElement> lone = openLevel1WithGroup("ABCDEF", 1, 1);
		LevelBoard board = model();

		tap(lone.get(0));
		waitIdle(board);

		onRender(() -> {
			assertEquals(0, board.levelInfo.moveCount);
			assertEquals(board.levelInfo.moveLimit, board.levelInfo.movesLeft);
			assertSame(lone.get(0), board.getCellAt(lone.get(0).posX, lone.get(0).posY));
			return null;
		});
	}

	@Test
	public void levelIsWonWhenItsTargetIsMet() throws Exception {
		List<BoardElement> group = openLevel1WithGroup("A", 2, 5);
		LevelBoard board = model();
		onRender(() -> {
			// all of the target but this group is collected already
			JudgeSlot slot = board.levelInfo.targets.get(0);
			slot.current = slot.target - group.size();
			return null;
		});

		tap(group.get(0));
		// board.locked turning true is taken as the win; movesLeft above zero shows the win came
		// from the target and not from running out of moves.
		GameWindow.waitFor("the win", 30, () -> board.locked);
		assertTrue(board.levelInfo.movesLeft > 0);
		assertFalse(board.settling);
	}

	@Test
	public void aLowerScoringReplayKeepsTheBestRecord() throws Exception {
		List<BoardElement> group = openLevel1WithGroup("A", 2, 5);
		LevelBoard board = model();
		int succTimes = onRender(() -> {
			// level 1 won before with a score this replay cannot reach
			GameUser user = UserData.getInstance().loadCurrentUser();
			// Level 1 counts as passed before, so this win is a replay rather than a first win.
			user.user.setPassLevel(Math.max(1, user.user.getPassLevel()));
			UserData.getInstance().saveCurrentUser(user);
			// Seeds level 1's stored record; the assert at the end reads its score back as 999999.
			MiscUtils.putString(UserData.getInstance().dataPrefs, "1", TextJoiner.join(999999, "|", 3), true);
			JudgeSlot slot = board.levelInfo.targets.get(0);
			slot.current = slot.target - group.size();
			// the winning tap is the last move, so no bonus blasts hold up the result
			board.levelInfo.moveCount = board.levelInfo.moveLimit - 1;
			board.levelInfo.movesLeft = 1;
			// The success count before the tap; a rise in it later signals that the win has been
			// saved.
			return user.user.getSuccTimes();
		});

		tap(group.get(0));
		GameWindow.waitFor("the win to be saved", 60,
				() -> UserData.getInstance().loadCurrentUser().user.getSuccTimes() > succTimes);
		// a lower score leaves the better record, so a later replay cannot add the gap again
		assertEquals(999999, (int) onRender(() -> UserData.getInstance().loadRecord(1).score));
	}

	@Test
	public void levelIsLostWhenMovesRunOut() throws Exception {
		// a group of another colour than the red target
		List<BoardElement> group = openLevel1WithGroup("BCDEF", 2, 5);
		LevelBoard board = model();
		onRender(() -> {
			board.levelInfo.moveCount = board.levelInfo.moveLimit - 1;
			board.levelInfo.movesLeft = 1;
			return null;
		});

		tap(group.get(0));
		// settling turning true is taken as the loss, with movesLeft at 0 and locked, the win
		// signal, still false.
		GameWindow.waitFor("the loss", 30, () -> board.settling);
		assertEquals(0, board.levelInfo.movesLeft);
		assertFalse(board.locked);
	}

	@Test
	public void firstLevelGuideShowsAndFinishesOnItsTap() throws Exception {
		onRender(() -> {
			// a new player, who has not seen the guide yet
			MiscUtils.putInt(UserData.getInstance().settingsPrefs, "passLevel", 0, false);
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "game_1", false, true);
			return null;
		});
		LevelBoard board = openLevel(1);
		GuideManager guides = GuideManager.getInstance();
		// The guide counts as shown once its group is on a stage.
		GameWindow.waitFor("the guide", 30, () -> guides.guideGroup != null && guides.guideGroup.getStage() != null);
		BoardElement target = onRender(() -> {
			assertEquals("game_1", guides.activeGuideName);
			assertSame(GameWindow.game.getCurrScreen().getStage(), guides.guideGroup.getStage());
			assertTrue(((Label) guides.guideGroup.findActor("textLabel")).getText().length > 0);
			return (BoardElement) GameWindow.game.getCurrScreen().findActor("a_3_3");
		});

		tap(target);
		GameWindow.waitFor("the guide to finish", 10, () -> guides.activeGuideName == null);
		// Finishing takes the guide group off the stage and stores game_1 as true, the same flag
		// the other tests set to skip the guide.
		assertTrue(onRender(() -> guides.guideGroup.getStage() == null && UserData.getInstance().getBoolean("game_1", false)));
		// the guided tile lies in a group of the target colour, which the tap clears for the target
		waitIdle(board);
		// At least 3 collected, so the guided group held three or more elements of the target
		// colour.
		assertTrue(onRender(() -> board.levelInfo.moveCount == 1 && board.levelInfo.targets.get(0).current >= 3));
	}

	@Test
	public void aShapedLevelRefillsTheTopCellOfAColumnBelowTheTopRow() throws Exception {
		// level 6 has holes in its top row's corners, so its first column starts one row lower
		LevelBoard board = openLevel(6);
		// height - 2 is the top row of column 0, one row below the board's top row.
		int top = board.height - 2;
		BoardElement lower = onRender(() -> {
			BoardElement below = null;
			// Replaces the top two cells of column 0 with "A", so the lower one is part of a group
			// of two whose clearing empties the column's top cell.
			for (int y = top; y >= top - 1; y--) {
				// a group of two at the column's top, as the game puts an element on a cell
				board.getCellAt(0, y).remove();
				Map<String, String> cell = new HashMap<String, String>();
				cell.put("elements", "A");
				below = ((GameScreen2) ((GameScreen) game()).view.getStageHolder()).createAndAddElement(0, y, cell);
			}
			return below;
		});

		tap(lower);
		waitIdle(board);
		assertNotNull("the column's top cell was not filled again", onRender(() -> board.getCellAt(0, top)));
	}

	@Test
	public void aHelperSendsItsTrailToExplodeAnotherCell() throws Exception {
		// Any colour and a wide size range, so the group of the first selectable element is taken
		// and its first element is swapped for the helper.
		List<BoardElement> any = openLevel1WithGroup("ABCDEF", 1, 49);
		LevelBoard board = model();
		BoardElement helper = onRender(() -> {
			// a helper special in place of an element, as the game puts a special on a cell
			BoardElement old = any.get(0);
			old.remove();
			Map<String, String> cell = new HashMap<String, String>();
			cell.put("elements", ElementType.helper.code);
			return ((GameScreen2) ((GameScreen) game()).view.getStageHolder()).createAndAddElement(old.posX, old.posY, cell);
		});
		// The score the helper alone would earn; a higher total after the tap shows that another
		// cell was cleared as well.
		int ownScore = onRender(helper::calcScore);

		tap(helper);
		waitIdle(board);

		onRender(() -> {
			assertTrue("only the helper's own cell was cleared", board.levelInfo.score > ownScore);
			// No pending effects and no MagicTrail actor on the stage mean the trail reached its
			// cell and is gone.
			assertTrue(board.effects.isEmpty());
			for (Actor actor : GameWindow.game.getCurrScreen().getStage().getActors()) {
				assertFalse("a trail stays", actor instanceof MagicTrail);
			}
			return null;
		});
	}

	@Test
	public void aLoneFruitOutsideASquareOfFruitsEndsTheGrouping() throws Exception {
		LevelBoard board = openLevel(1);
		GameScreen2 screen = (GameScreen2) ((GameScreen) game()).view.getStageHolder();
		// a fruit cell with no fruit beside it, as a level's data can place one
		BoardElement old = onRender(() -> board.getCellAt(0, 0));
		onRender(() -> {
			// Puts a fruit into cell 0,0 of the model, replacing the element kept in old.
			board.putCell(0, 0, new FruitElement(0, 0, ElementType.fruitA, screen));
			return null;
		});

		// Grouping runs on a daemon thread with a 5-second join, so a loop that never ends fails
		// the assertion instead of hanging; the daemon flag lets the JVM exit while that thread is
		// still running.
		Thread grouping = new Thread(() -> screen.tutorialHelper.matchSquares(FruitElement.class));
		grouping.setDaemon(true);
		grouping.start();
		grouping.join(5000);
		onRender(() -> {
			// The original element goes back before the assertion, so the board is restored even
			// when the check then fails.
			board.putCell(0, 0, old);
			return null;
		});
		assertFalse("grouping the fruits into squares never ends", grouping.isAlive());
	}

	@Test
	public void aSecondShuffleLaysTheBoardOutAsItWasChecked() throws Exception {
		LevelBoard board = openLevel(1);
		onRender(() -> {
			ReshuffleController shuffler = (ReshuffleController) ((GameScreen2) ((GameScreen) game()).view.getStageHolder()).reshuffleController;
			// a shuffle that reshuffle's loop would throw away and shuffle again
			shuffler.collectAndShuffle();
			// reshuffle returns true here, and every position it recorded in targetByPos must then
			// hold exactly that element on the board.
			assertTrue(shuffler.reshuffle());
			for (Map.Entry<GridPoint2, BoardElement> checked : shuffler.targetByPos.entrySet()) {
				assertSame("cell " + checked.getKey(), checked.getValue(), board.getCellAt(checked.getKey().x, checked.getKey().y));
			}
			return null;
		});
	}

	@Test
	public void aLockHitTwiceBeforeItGoesIsRemoved() throws Exception {
		onRender(() -> {
			// level 15's guide, seen already, takes no taps
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "game_15", true, true);
			return null;
		});
		LevelBoard board = openLevel(15);
		GridPoint2 at = onRender(() -> {
			for (Map.Entry<GridPoint2, LockTile> lock : board.locks.entrySet()) {
				if (lock.getValue() != null) {
					// two explosions beside it in one step
					lock.getValue().explode();
					lock.getValue().explode();
					return lock.getKey();
				}
			}
			throw new AssertionError("level 15 has no lock");
		});

		// A fixed one-second pause for the removal to play out; after it the lock's position must
		// map to null.
		Thread.sleep(1000);
		assertNull("the lock stays", onRender(() -> board.locks.get(at)));
	}

	/**
	 * No collected element is left on the stage once its flight (a few seconds at most) is over.
	 */
	private static void assertFlownGone() throws Exception {
		// Polls every 100 ms for up to 10 seconds; a role spine still on the stage after that
		// fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (onRender(() -> {
			for (Actor actor : GameWindow.game.getCurrScreen().getStage().getActors()) {
				// Spines made by RoleFactory.create carry this path prefix.
				if (actor instanceof SpineActor && ((SpineActor) actor).path.startsWith("game/role")) return true;
			}
			return false;
		})) {
			assertTrue("a flown element stays", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Opens the level as PassConditionDialog does; returns its board once the first drop is over.
	 */
	private static LevelBoard openLevel(int level) throws Exception {
		// Keeps the board shown before, so the wait below ends only on the new level's model and
		// not on a board still open from an earlier test.
		LevelBoard old = onRender(() -> {
			LevelBoard shown = game() instanceof GameScreen ? ((GameScreen) game()).model : null;
			Map<String, Object> contextMap = new HashMap<String, Object>();
			contextMap.put(GameScreen.key_levelData, new LevelDataReaderAgent().getLevelData(level));
			GameHolder.get().goScreen(GameScreen.class, contextMap);
			return shown;
		});
		// ready and canOperate both true mean the first drop is over and taps are taken.
		GameWindow.waitFor("level " + level, 60, () -> game() instanceof GameScreen && ((GameScreen) game()).model != old
				&& ((GameScreen) game()).model != null && ((GameScreen) game()).model.ready
				&& ((GameScreen) game()).model.canOperate());
		return ((GameScreen) game()).model;
	}

	/**
	 * Opens level 1 until its random board holds a group that findGroup finds (a few tries).
	 */
	private static List<BoardElement> openLevel1WithGroup(String codes, int min, int max) throws Exception {
		// the first level's guide, seen already, takes no taps
		onRender(() -> {
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "game_1", true, true);
			return null;
		});
		// Each try reopens level 1 for a new random board; after five misses the test fails.
		for (int i = 0; i < 5; i++) {
			LevelBoard board = openLevel(1);
			List<BoardElement> group = onRender(() -> findGroup(board, codes, min, max));
			if (group != null) {
				return group;
			}
		}
		throw new AssertionError("no group of " + min + " to " + max + " of " + codes + " in five boards");
	}

	private static LevelBoard model() {
		return ((GameScreen) game()).model;
	}

	private static Object game() {
		return GameWindow.game.getCurrScreen();
	}

	/**
	 * Linked elements of one of the colour codes, min to max of them, that a tap takes.
	 */
	private static List<BoardElement> findGroup(LevelBoard board, String codes, int min, int max) {
		for (BoardElement e : board.cells.values()) {
			// Null cells, elements that cannot be selected and codes longer than one letter are
			// skipped, so only single-letter colour elements can start a group.
			if (e == null || !LevelBoard.isSelectable(e) || e.elementType.code.length() != 1
					|| !codes.contains(e.elementType.code)) {
				continue;
			}
			List<BoardElement> group = new ArrayList<BoardElement>();
			// collectGroup fills group with the elements linked to e inside the board bounds; the
			// first group whose size lies between min and max is returned, and otherwise the
			// method returns null.
			ComponentSingleton.collectGroup(board.cells, e, board.minX, board.maxX, board.minY, board.maxY, group);
			if (group.size() >= min && group.size() <= max) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Touches the element's centre through the stage, as a finger does.
	 */
	private static void tap(BoardElement element) throws Exception {
		onRender(() -> {
			Stage stage = GameWindow.game.getCurrScreen().getStage();
			Vector2 p = stage.stageToScreenCoordinates(element.localToStageCoordinates(new Vector2(38, 38)));
			// touchDown then touchUp at the same point, with pointer 0 and the left button, make
			// one tap; the point is turned into screen coordinates because Stage.touchDown expects
			// them.
			stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			return null;
		});
	}

	/**
	 * Waits until the board takes taps again and still does a second later: nothing explodes or
	 * falls any more.
	 */
	private static void waitIdle(LevelBoard board) throws Exception {
		// Sleeps first so canOperate is not read before the tap's clearing has begun. It then
		// waits up to 30 seconds for canOperate, sleeps again, and loops if the board is busy once
		// more after that second, as when one clearing sets off another.
		do {
			Thread.sleep(1000);
			GameWindow.waitFor("the board to settle", 30, board::canOperate);
			Thread.sleep(1000);
		} while (!onRender(board::canOperate));
	}
}

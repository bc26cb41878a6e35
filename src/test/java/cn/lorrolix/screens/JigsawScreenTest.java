/*
 * Tests seed picture 1's saved progress and reset the totals on the render thread. They open the
 * picture through GameUtils.goToJigsawScreen, then move the piece whose own cell is (5,7) by
 * calling the touchDown, pan and touchUp of its captured gesture listener directly. Results are
 * checked through JigsawDataHelper's saved progress and JigsawSystem totals. All game access goes
 * through GameWindow.onRender, and GameWindow.waitFor polls for screen changes and for pieces
 * being dealt.
 */
package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.guide.util.GameUtils;
import app.ui.SpineActor;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.FloatArray;

import java.util.HashMap;

import jigsaw.JigsawInfoProgress;
import jigsaw.JigsawPiece;
import jigsaw.JigsawPieceView;

import org.junit.Test;

import support.GameWindow;

/**
 * The jigsaw in the running game (a desktop window: runtest with XVFB=1). A picture is opened as a
 * piece on MainScreen's map opens it (GameUtils.goToJigsawScreen); pieces are dragged through the
 * drag listener that JigsawScreen puts on each of them; progress, best times and the totals go
 * through JigsawDataHelper, which the map's pieces read back.
 */
public class JigsawScreenTest extends GameWindow {
	/**
	 * (5,7) is the last cell of the 6 by 8 board of 48 cells.
	 */
	private static final int LAST_X = 5, LAST_Y = 7;

	private static JigsawDataHelper data() {
		return JigsawDataHelper.getInstance();
	}

	/** Saves picture 1 with every piece on its own cell but those of (5,7) and (0,7), free = 0..2. */
	private static void seed(boolean finished, long bestTime, long timeSoFar, int free) throws Exception {
		GameWindow.onRender(() -> {
			JigsawInfoProgress progress = new JigsawInfoProgress();
			progress.jigsawInfo = new JigsawInfo();
			progress.jigsawInfo.setJigsawId(1);
			progress.jigsawInfo.setFinished(finished);
			progress.jigsawInfo.setUsedTime(bestTime);
			// lastUpdated holds the seconds played so far; finishing resets it to 0.
			progress.lastUpdated = timeSoFar;
			progress.progressMap = new HashMap<GridPoint2, GridPoint2>();
			for (int x = 0; x < 6; x++) {
				for (int y = 0; y < 8; y++) {
					// The progress map is keyed by board cell with the piece's own cell as the
					// value. An identity entry puts a piece in place; free = 1 leaves out (5,7),
					// and free = 2 also leaves out (0,7).
					if (!(free > 0 && x == LAST_X && y == LAST_Y) && !(free > 1 && x == 0 && y == LAST_Y)) {
						progress.progressMap.put(new GridPoint2(x, y), new GridPoint2(x, y));
					}
				}
			}
			data().saveJigsawInfoProgress(progress);
			// A new JigsawSystem starts the finished count and the total time at zero, so they
			// reflect only this test.
			data().saveJigsawSystem(new JigsawSystem());
			return null;
		});
	}

	/** Opens picture 1 and waits until the last piece has been dealt to the board. */
	private static JigsawScreen open() throws Exception {
		GameWindow.onRender(() -> {
			JigsawDefine define = JigsawDataHelper.findJigsawDefine(data().getAllJigsawDefines(), 1);
			GameUtils.goToJigsawScreen(new VMap<Object>().set(JigsawScreen.key_jigsawDefine, define));
			return null;
		});
		GameWindow.waitFor("the jigsaw screen", 30, () -> GameWindow.game.getCurrScreen() instanceof JigsawScreen1);
		JigsawScreen screen = (JigsawScreen) GameWindow.game.getCurrScreen();
		// 48 pieces means all 6 × 8 have been dealt.
		GameWindow.waitFor("48 pieces on the board", 30, () -> {
			try {
				// waitFor's condition cannot throw checked exceptions, so onRender's exception is
				// rethrown unchecked.
				return GameWindow.onRender(() -> screen.currTiles != null && screen.currTiles.size() == 48);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return screen;
	}

	/** Drags the dealt piece of (5,7) onto the board cell (x,y), as a finger would. */
	private static void drag(JigsawScreen screen, int x, int y) throws Exception {
		GameWindow.onRender(() -> {
			JigsawPieceView tile = null;
			for (JigsawPieceView t : screen.currTiles) {
				if (t.info.grid.x == LAST_X && t.info.grid.y == LAST_Y) {
					tile = t;
				}
			}
			// Clearing actions stops any running deal animation, so getX and getY are the piece's
			// settled position.
			tile.clearActions();
			ActorGestureListener drag = null;
			for (EventListener listener : tile.getCaptureListeners()) {
				if (listener instanceof ActorGestureListener) {
					drag = (ActorGestureListener) listener;
				}
			}
			InputEvent event = new InputEvent();
			drag.touchDown(event, 10, 10, 0, 0);
			// The pan delta is the target cell's position minus the piece's current position, with
			// 108 per cell; for example, cell (0,7) targets (0, 756).
			drag.pan(event, 10, 10, x * 108 - tile.getX(), y * 108 - tile.getY());
			drag.touchUp(event, 10, 10, 0, 0);
			return null;
		});
	}

	@Test(timeout = 120000)
	public void placingTheLastPieceFinishesThePictureAndRecordsItsTime() throws Exception {
		// The picture is unfinished, 95 s have been played so far, and only (5,7) is free.
		seed(false, 0, 95, 1);
		JigsawScreen screen = open();
		drag(screen, LAST_X, LAST_Y);
		assertTrue(GameWindow.onRender(() -> screen.currentFinished));
		JigsawInfoProgress saved = GameWindow.onRender(() -> data().getJigsawInfoProgress(1));
		assertTrue(saved.jigsawInfo.isFinished());
		long best = saved.jigsawInfo.getUsedTime();
		// The best time is the 95 s so far plus the seconds the test itself took, so it lands just
		// above 95.
		assertTrue("best time " + best, best >= 95 && best < 110);
		assertEquals(0, saved.lastUpdated);
		JigsawSystem system = GameWindow.onRender(() -> data().getJigsawSystem());
		assertEquals(1, system.getFinishedCount());
		// Because the totals were reset, the total time equals this one best time.
		assertEquals(best, system.getTotalUsedTime());
	}

	@Test(timeout = 120000)
	public void aReplayKeepsTheBestTimeUnlessItBeatsIt() throws Exception {
		// A replay at 300 s is slower than the best of 95 s, so the best stays.
		seed(true, 95, 300, 1);
		drag(open(), LAST_X, LAST_Y);
		JigsawInfoProgress saved = GameWindow.onRender(() -> data().getJigsawInfoProgress(1));
		assertEquals(95, saved.jigsawInfo.getUsedTime());

		// A replay with 30 s so far beats 95, so it replaces the best and the total.
		seed(true, 95, 30, 1);
		drag(open(), LAST_X, LAST_Y);
		saved = GameWindow.onRender(() -> data().getJigsawInfoProgress(1));
		long best = saved.jigsawInfo.getUsedTime();
		assertTrue("best time " + best, best >= 30 && best < 45);
		assertEquals(best, GameWindow.onRender(() -> data().getJigsawSystem()).getTotalUsedTime());
	}

	@Test(timeout = 120000)
	public void aFinishedPictureReopensAsItWasAndKeepsItsBestTime() throws Exception {
		// The picture is saved as finished with every piece in place.
		seed(true, 95, 0, 0);
		JigsawScreen screen = open();
		assertTrue(GameWindow.onRender(() -> screen.currentFinished));
		assertEquals(95, GameWindow.onRender(() -> data().getJigsawInfoProgress(1)).jigsawInfo.getUsedTime());
		// The finished picture's Spine replaces the pieces and is drawn from the board's bottom up.
		GameWindow.waitFor("the finished picture", 30, () -> {
			try {
				return GameWindow.onRender(() -> screen.ui.starGroup.getChildren().first() instanceof SpineActor);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Vector2 offset = new Vector2();
		GameWindow.onRender(() -> {
			((SpineActor) screen.ui.starGroup.getChildren().first()).skeleton.getBounds(offset, new Vector2(), new FloatArray());
			return null;
		});
		// The skeleton's bounds start at y = 0 (within 1), which is the bottom of the board.
		assertEquals(0, offset.y, 1);
	}

	@Test(timeout = 120000)
	public void quittingKeepsAPieceWhereItWasDropped() throws Exception {
		seed(false, 0, 40, 2);
		JigsawScreen screen = open();
		// The piece of (5,7) is dropped on the free but wrong cell (0,7).
		drag(screen, 0, LAST_Y);
		GameWindow.onRender(() -> {
			for (EventListener listener : screen.ui.quitButton.getListeners()) {
				if (listener instanceof ClickListener) {
					((ClickListener) listener).clicked(new InputEvent(), 0, 0);
				}
			}
			return null;
		});
		GameWindow.waitFor("the main screen", 30, () -> GameWindow.game.getCurrScreen() instanceof MainScreen);
		JigsawInfoProgress saved = GameWindow.onRender(() -> data().getJigsawInfoProgress(1));
		assertFalse(saved.jigsawInfo.isFinished());
		// After quitting, all 48 pieces have an entry, including the one dropped on the wrong
		// cell.
		assertEquals(48, saved.progressMap.size());
		// Board cell (0,7) now holds the piece whose own cell is (5,7).
		assertEquals(new GridPoint2(LAST_X, LAST_Y), saved.progressMap.get(new GridPoint2(0, LAST_Y)));

		JigsawScreen again = open();
		GridPoint2 cell = GameWindow.onRender(() -> {
			for (JigsawPieceView t : again.currTiles) {
				if (t.info.grid.x == LAST_X && t.info.grid.y == LAST_Y) {
					return t.gridPosition;
				}
			}
			return null;
		});
		// Reopening deals that piece back to the cell where it was dropped.
		assertEquals(new GridPoint2(0, LAST_Y), cell);
	}

	@Test(timeout = 120000)
	public void theFragmentThatCompletesAPictureLandsOnTheMapAndReadiesIt() throws Exception {
		GameWindow.onRender(() -> {
			// 9 stored fragments plus 1 waiting to land make the 10 that picture 1 needs.
			data().setJigsawFragments(9);
			data().incrTempJigsawFragments(1);
			GameWindow.game.goScreen(MainScreen.class);
			return null;
		});
		// The landing fragment plays the starLight effect on the picture; the game has to live on.
		GameWindow.waitFor("picture 1 ready on the map", 30, () -> {
			try {
				return GameWindow.onRender(() -> {
					JigsawPiece picture = GameWindow.game.getCurrScreen() instanceof MainScreen
							? GameWindow.game.getCurrScreen().getStage().getRoot().findActor("jigsawPicture1") : null;
					return picture != null && picture.state == JigsawPiece.STATE_READY && data().getTempJigsawFragments() == 0;
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The extra second lets the starLight effect run, so a crash during it would fail the
		// test.
		Thread.sleep(1000);
		// The landed fragment moves from the waiting count into the stored count: 9 + 1 = 10.
		assertEquals(10, (int) GameWindow.onRender(() -> data().getJigsawFragments()));
	}

	@Test(timeout = 120000)
	public void collectedFragmentsFillThePicturesInOrderAndUnlockThem() throws Exception {
		seed(true, 95, 0, 0);
		// A new JigsawPiece is built for each of pictures 1 to 3, and its state is stored at index
		// id − 1.
		int[] states = GameWindow.onRender(() -> {
			data().setJigsawFragments(25);
			int[] result = new int[3];
			for (JigsawDefine define : data().getAllJigsawDefines()) {
				if (define.getId() <= 3) {
					result[define.getId() - 1] = new JigsawPiece(define).state;
				}
			}
			return result;
		});
		// Fragments 10, 10, 15: picture 1 is finished, 2 is ready to play, 3 holds the last 5.
		assertEquals(JigsawPiece.STATE_ALL_COMPLETE, states[0]);
		assertEquals(JigsawPiece.STATE_READY, states[1]);
		assertEquals(JigsawPiece.STATE_IN_PROGRESS, states[2]);
		// 25 − 10 − 10 leaves 5 for picture 3.
		assertEquals(5, JigsawDataHelper.findJigsawDefine(data().getAllJigsawDefines(), 3).getCurrFragments());
	}
}

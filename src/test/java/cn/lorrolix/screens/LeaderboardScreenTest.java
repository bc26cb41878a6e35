/*
 * Seeds the server once before all tests, with 53 players and three jigsaw records, through the
 * app's own services, blocking on each reply with call. Each test opens the screen on the render
 * thread through open, polls with waitOnRender and checks the screen's fields and rows inside
 * GameWindow.onRender, so the checks never race the render thread. The tests share the server, the
 * ids array and the game window's UserData preferences; the signed-in test puts the id preference
 * back in a finally block so later tests see a signed-out player.
 */
package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bridge.UserData;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.util.MiscUtils;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;
import cn.lorrolix.jigsaw.restful.services.JigsawSystemService;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.StandInServer;

import support.GameWindow;

/**
 * The leaderboards in the running game (a desktop window: runtest with XVFB=1) against the stand-in
 * server: LeaderboardScreen fetches a page, numbers its rows (the first three on the podium) and
 * fetches the next page when its list is scrolled to the bottom.
 */
public class LeaderboardScreenTest extends GameWindow {
	/**
	 * 53 players fill a first page of 50 rows and leave 3 for a second page, which the first test
	 * counts.
	 */
	private static final int USERS = 53;
	private static StandInServer server;
	/**
	 * Indexed by player number from 1 to 53; slot 0 stays unused.
	 */
	private static int[] ids = new int[USERS + 1];

	@BeforeClass
	public static void startGame() throws Exception {
		server = GameWindow.startServer();
		// Player i has passed i levels, so player 53 leads the level board.
		for (int i = 1; i <= USERS; i++) {
			SocializeUser user = new SocializeUser();
			user.setChannalUserId("p" + i);
			user.setDisplayName("P" + i);
			user.setPassLevel(i);
			user.setChallengeLevel(0);
			user.setScore(0);
			user.setCrack(0);
			// The service answers with the new user's id.
			ids[i] = (Integer) call(c -> ServiceRegistry.userService.saveUser(user, c));
		}
		call(c -> new JigsawSystemService().saveJigsawSystem(jigsaw(ids[1], 3, 3725), c));
		call(c -> new JigsawSystemService().saveJigsawSystem(jigsaw(ids[2], 5, 100), c));
		// Player 3 ties player 1 on pictures finished, in more time.
		call(c -> new JigsawSystemService().saveJigsawSystem(jigsaw(ids[3], 3, 7200), c));
	}

	@AfterClass
	public static void stopGame() throws Exception {
		server.stop();
	}

	private static JigsawSystem jigsaw(int userId, int finished, long time) {
		JigsawSystem system = new JigsawSystem();
		system.setUserId(userId);
		system.setFinishedCount(finished);
		system.setTotalUsedTime(time);
		return system;
	}

	/**
	 * Turns a callback request into a blocking call: the queue's add is the callback, and poll
	 * waits up to 10 seconds; a timeout (null) or an unsuccessful reply fails the assertion.
	 * Returns the reply's data.
	 */
	private static Object call(Consumer<ResultCallback> request) throws InterruptedException {
		BlockingQueue<ResultCallback.CallbackData> results = new ArrayBlockingQueue<ResultCallback.CallbackData>(1);
		request.accept(results::add);
		ResultCallback.CallbackData data = results.poll(10, TimeUnit.SECONDS);
		assertTrue("no answer from the stand-in server", data != null && data.success);
		return data.data;
	}

	private static LeaderboardScreen open(Integer type) throws Exception {
		GameWindow.onRender(() -> {
			// A null type passes no arguments, which opens the level board, as does type 0 in the
			// later tests.
			GameWindow.game.goScreen(LeaderboardScreen.class, type == null ? null : new VMap<Object>().set(LeaderboardScreen.key_type, type));
			return null;
		});
		GameWindow.waitFor("the leaderboard", 30, () -> GameWindow.game.getCurrScreen() instanceof LeaderboardScreen);
		return (LeaderboardScreen) GameWindow.game.getCurrScreen();
	}

	/**
	 * The condition runs on the render thread at every poll; checked exceptions are wrapped
	 * because a BooleanSupplier cannot throw them.
	 */
	private static void waitOnRender(String what, BooleanSupplier condition) throws Exception {
		GameWindow.waitFor(what, 30, () -> {
			try {
				return GameWindow.onRender(() -> condition.getAsBoolean());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static String text(Actor row, String label) {
		// The row must be a Group holding a Label with that name.
		return ((Label) ((com.badlogic.gdx.scenes.scene2d.Group) row).findActor(label)).getText().toString();
	}

	@Test(timeout = 120000)
	public void theLevelBoardRanksAPageAndLoadsTheNextAtTheBottom() throws Exception {
		LeaderboardScreen screen = open(null);
		waitOnRender("the first page", () -> screen.count1 == 50 && !screen.isLoading);
		GameWindow.onRender(() -> {
			Table table = screen.table1;
			// The first three of the 50 rows share one podium cell, so 1 + 47 = 48 cells.
			assertEquals(48, table.getCells().size);
			LeaderboardScreen.TopLeadboardLineGroup podium = (LeaderboardScreen.TopLeadboardLineGroup) table.getCells().get(0).getActor();
			assertEquals("P53", podium.ui.nameLabel1.getText().toString());
			// Third place is player 51, who passed 51 levels.
			assertEquals("51", podium.ui.levelLabel3.getText().toString());
			Actor fourth = table.getCells().get(1).getActor();
			assertEquals("4", text(fourth, "rankLabel"));
			// The fourth row is player 50.
			assertEquals("50", text(fourth, "levelLabel"));
			assertTrue(screen.hasNext1);
			// Laying out first gives the pane its sizes; updateVisualScroll moves it to the bottom
			// at once, which makes the screen fetch the next page.
			screen.pane1.layout();
			screen.pane1.setScrollPercentY(1);
			screen.pane1.updateVisualScroll();
			return null;
		});
		waitOnRender("the second page", () -> screen.count1 == USERS && !screen.isLoading);
		GameWindow.onRender(() -> {
			Actor last = screen.table1.getCells().peek().getActor();
			// The last row is player 1: rank 53 with 1 level.
			assertEquals("53", text(last, "rankLabel"));
			assertEquals("1", text(last, "levelLabel"));
			assertFalse(screen.hasNext1);
			return null;
		});
	}

	@Test(timeout = 120000)
	public void thePKBoardKeepsLoadingUntilItsRowsAreBuilt() throws Exception {
		LeaderboardScreen screen = open(0);
		waitOnRender("the level board", () -> screen.count1 > 0 && !screen.isLoading);
		// Holding the render thread keeps the rows from being built after the page has come back.
		assertTrue(GameWindow.onRender(() -> {
			for (EventListener listener : screen.btnRankPK.getListeners()) {
				if (listener instanceof ClickListener) {
					((ClickListener) listener).clicked(new InputEvent(), 0, 0);
				}
			}
			// Waits up to 1000 × 10 ms = 10 seconds for the page to come back and the loading
			// indicator to hide.
			for (int i = 0; i < 1000 && screen.ui.loading.isVisible(); i++) {
				Thread.sleep(10);
			}
			assertFalse("no PK page came back", screen.ui.loading.isVisible());
			// Still true here, since the rows cannot be built while this block holds the render
			// thread.
			return screen.isLoading;
		}));
		// Once the render thread is free, the rows are built and the flag clears.
		waitOnRender("the PK board", () -> !screen.isLoading);
		assertEquals(2, (int) GameWindow.onRender(() -> screen.pageNum4));
	}

	@Test(timeout = 120000)
	public void aSignedInPlayerSeesTheirOwnRankFromTheServer() throws Exception {
		GameWindow.onRender(() -> {
			// Storing player 10's id under "id" makes the screen treat player 10 as signed in.
			MiscUtils.putString(UserData.getInstance().settingsPrefs, "id", "" + ids[10], true);
			return null;
		});
		try {
			LeaderboardScreen screen = open(0);
			// Players 11 to 53 have passed more levels than player 10.
			waitOnRender("the player's rank", () -> {
				LeaderboardScreen.MyInfoLineGroup me = (LeaderboardScreen.MyInfoLineGroup) screen.ui.myInfoGroup.getChildren().peek();
				// 53 − 10 = 43 players ahead, so rank 43 + 1 = 44.
				return "44".equals(me.rankLabel.getText().toString());
			});
			// A signed-in player is shown no login button.
			assertFalse(GameWindow.onRender(() -> screen.ui.login.isVisible()));
		} finally {
			GameWindow.onRender(() -> {
				MiscUtils.putString(UserData.getInstance().settingsPrefs, "id", "0", true);
				return null;
			});
		}
	}

	@Test(timeout = 120000)
	public void theJigsawBoardRanksByPicturesFinishedAndShowsTheirTime() throws Exception {
		LeaderboardScreen screen = open(1);
		// One row for each of the three jigsaw records.
		waitOnRender("the jigsaw board", () -> screen.count2 == 3 && !screen.isLoading);
		GameWindow.onRender(() -> {
			LeaderboardScreen.JigsawTopLeaderboardLineGroup podium = (LeaderboardScreen.JigsawTopLeaderboardLineGroup) screen.table2.getCells().get(0).getActor();
			// Player 2 leads with 5 pictures; players 1 and 3 tie on 3, and player 1 places higher
			// with 3725 s against 7200 s.
			assertEquals("P2", podium.ui.nameLabel1.getText().toString());
			assertEquals("5", podium.ui.levelLabel1.getText().toString());
			// 100 s is 0 h 1 min 40 s; 3725 s below is 3600 + 120 + 5, that is 01:02:05.
			assertEquals("00:01:40", podium.ui.timeLabel1.getText().toString());
			assertEquals("P1", podium.ui.nameLabel2.getText().toString());
			assertEquals("01:02:05", podium.ui.timeLabel2.getText().toString());
			assertEquals("P3", podium.ui.nameLabel3.getText().toString());
			return null;
		});
	}
}

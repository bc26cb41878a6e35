package cn.lorrolix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.GameWindow.onRender;

import app.bridge.UserData;
import app.dialog.LevelOptionDialog;
import app.effects.RoleActor;
import app.level.LevelBoard;
import app.level.result.DialogView;
import app.net.ServiceRegistry;
import app.screen.ScreenMetrics;
import app.util.MiscUtils;

import autoplay.AutoPlay;

import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.LevelScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import support.GameWindow;

/**
 * The test mode in the running game (a desktop window; run under xvfb-run): started with a
 * landscape window size in the settings, the game is a landscape tablet; a long press on the map's
 * Set opens LevelScreen, a long press on level 2 there offers Auto play, and autoplay plays on past
 * level 2 once its role (E, one with no power targets) is full and collected.
 */
public class TestModeTest {
	/**
	 * This class does not extend GameWindow, so it starts and stops the game itself and resets the
	 * static flags that the landscape start set, for the test classes after it.
	 */
	@After
	public void stopGame() throws Exception {
		GameWindow.stop();
		AutoPlay.flag = false;
		ScreenMetrics.isLandscape = false;
		ScreenMetrics.isTablet = false;
	}

	@Test(timeout = 240000)
	public void landscapeStartOpensLevelSelectAndAutoplayPlaysOn() throws Exception {
		// Reads the same settings file that DesktopLauncher reads and only overrides the window
		// size: 960 by 540 is wider than it is tall.
		Properties settings = ServiceRegistry.readSettings(new Lwjgl3FileHandle(DesktopLauncher.SETTINGS, Files.FileType.Internal));
		settings.setProperty("window.width", "960");
		settings.setProperty("window.height", "540");
		GameWindow.start(DesktopLauncher.createConfiguration(settings));
		assertTrue(ScreenMetrics.isLandscape);
		assertTrue(ScreenMetrics.isTablet);

		onRender(() -> {
			// The first level's guide on the map, seen already: it would hold the taps.
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "main_1", true, true);
			GameWindow.game.goScreen(MainScreen.class);
			return null;
		});
		// ui.setting is null until the map is built, so the wait is on the button as well as on
		// the screen.
		GameWindow.waitFor("the map", 60, () -> screen() instanceof MainScreen && ((MainScreen) screen()).ui.setting != null);
		longPress(((MainScreen) screen()).ui.setting);
		GameWindow.waitFor("the level list", 60, () -> screen() instanceof LevelScreen && ((LevelScreen) screen()).contentGroup != null);
		Actor levelButton = ((LevelScreen) screen()).contentGroup.findActor("level2");
		// longPress touches only once the hit test lands on the button, so the list is scrolled
		// until it does.
		scrollInto(levelButton);
		longPress(levelButton);
		// Looks only at the stage's top-level actors and gives null if no option panel is among
		// them.
		LevelOptionDialog options = onRender(() -> {
			for (Actor actor : screen().getStage().getActors()) {
				if (actor instanceof LevelOptionDialog) {
					return (LevelOptionDialog) actor;
				}
			}
			return null;
		});
		assertNotNull("no level option panel", options);
		tap(options.autoPlayButton);

		GameWindow.waitFor("level 2", 60, () -> screen() instanceof GameScreen && ((GameScreen) screen()).view != null);
		GameScreen level2 = (GameScreen) screen();
		// Filling the count on the render thread is what lets autoplay collect the role and move
		// past level 2.
		RoleActor role = onRender(() -> {
			RoleActor full = ((DialogView) level2.view.getDialogView()).role;
			full.count = full.targetCount;
			return full;
		});
		// Compares getClass, not instanceof: a subclass of RoleActor fails this check.
		assertEquals("level 2's role has no power targets", RoleActor.class, role.getClass());
		LevelBoard board = level2.model;
		// The level is over once the screen shows a new model; board keeps the old one so its
		// level and stats can be checked.
		GameWindow.waitFor("level 3", 120, () -> screen() instanceof GameScreen && ((GameScreen) screen()).model != board);
		assertEquals(2, board.level);
		assertNotNull("the role was not collected", board.stats.counts.get(role.roleType));
	}

	private static VScreen screen() {
		return GameWindow.game.getCurrScreen();
	}

	/** Touches the actor's centre through its stage, as a finger does, once it is there to touch. */
	private static Vector2 touchDown(Actor actor) throws Exception {
		Stage stage = actor.getStage();
		Vector2 p = new Vector2();
		GameWindow.waitFor(actor.getName() + " to come in", 30, () -> {
			try {
				// The && sends touchDown only when the hit lands on the actor. Otherwise this
				// returns false and waitFor tries again until touchDown reports the touch as
				// handled.
				return onRender(() -> inView(actor, p) && stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
			} catch (Exception e) {
				// BooleanSupplier cannot throw checked exceptions, so they are wrapped.
				throw new RuntimeException(e);
			}
		});
		return p;
	}

	/** Whether a touch at the actor's centre lands on it; p gets that centre in screen coordinates. */
	private static boolean inView(Actor actor, Vector2 p) {
		Stage stage = actor.getStage();
		// The hit test needs stage coordinates, so it runs before p is turned in place into window
		// coordinates.
		p.set(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		Actor hit = stage.hit(p.x, p.y, true);
		stage.stageToScreenCoordinates(p);
		// The hit may land on a child of the actor, such as a label on a button.
		return hit != null && hit.isDescendantOf(actor);
	}

	/** Drags the list down, as a finger scrolls it up to its start, until the actor is in view. */
	private static void scrollInto(Actor actor) throws Exception {
		Stage stage = actor.getStage();
		// Gives the list a second to settle before the first check.
		Thread.sleep(1000);
		// At most 30 drags. If the actor is still out of view after them, the touchDown in
		// longPress times out after 30 s.
		for (int i = 0; i < 30 && !onRender(() -> inView(actor, new Vector2())); i++) {
			onRender(() -> {
				// In a window 540 high, y is 135: the drags move down 27 at a time, from 162 to
				// 405, and the lift is at 3 * 135 = 405.
				int x = Gdx.graphics.getWidth() / 2;
				int y = Gdx.graphics.getHeight() / 4;
				stage.touchDown(x, y, 0, Input.Buttons.LEFT);
				for (int step = 1; step <= 10; step++) {
					stage.touchDragged(x, y + step * y / 5, 0);
				}
				return stage.touchUp(x, 3 * y, 0, Input.Buttons.LEFT);
			});
			Thread.sleep(300);
		}
	}

	private static void tap(Actor actor) throws Exception {
		Vector2 p = touchDown(actor);
		onRender(() -> actor.getStage().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
	}

	/** Holds a finger on the actor for 1.5 s and lifts it off beside the actor, so it is no tap. */
	private static void longPress(Actor actor) throws Exception {
		Stage stage = actor.getStage();
		touchDown(actor);
		Thread.sleep(1500);
		// (0, 0) is the window's top-left corner, away from the actor.
		onRender(() -> stage.touchUp(0, 0, 0, Input.Buttons.LEFT));
	}
}

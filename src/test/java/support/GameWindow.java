package support;

import app.bridge.GameData;
import app.bridge.RemoteConfigStore;
import app.bridge.UserData;
import app.guide.GuideConfig;
import app.guide.GuideManager;
import app.net.ServiceRegistry;
import app.screen.ScreenMetrics;
import app.util.SoundManager;

import bridge.DailyChallengeManager;

import cn.lorrolix.jigsaw.utils.JigsawDataHelper;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.start.DesktopLauncher;
import cn.lorrolix.start.LorroLixGame;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.StandInServer;

/**
 * The whole game in a desktop window (run under xvfb-run: runtest with XVFB=1), started as
 * DesktopLauncher starts it and waited for until the menu is up. Its Preferences live in a
 * test-only folder that is emptied before the start and after the stop. A test class that extends
 * it has the game started before its tests and stopped after them.
 */
public class GameWindow {
	/**
	 * With the External file type this folder sits under user.home, the same place deletePrefs
	 * clears.
	 */
	public static final String PREFS = ".prefs-test-window/";
	public static LorroLixGame game;
	private static Thread loop;
	private static Throwable failure;

	@BeforeClass
	public static void start() throws Exception {
		start(DesktopLauncher.createConfiguration());
	}

	/** The game in a window that the configuration gives. */
	public static void start(final Lwjgl3ApplicationConfiguration config) throws Exception {
		// Clears prefs left by an earlier run, so each start begins as a fresh install.
		deletePrefs(PREFS);
		// Drops the singletons first, so the new game builds them on this folder's Preferences.
		forgetStores();
		game = DesktopLauncher.createGame();
		// Set after createConfiguration, so this folder replaces the one the configuration gives.
		config.setPreferencesConfig(PREFS, Files.FileType.External);
		failure = null;
		// The Lwjgl3Application constructor runs the game loop and returns only when the game
		// exits. This thread is therefore the render thread.
		loop = new Thread(() -> {
			try {
				new Lwjgl3Application(game, config);
			} catch (Throwable t) {
				// Kept so that waitFor can fail with the cause at once instead of timing out.
				failure = t;
			}
		});
		loop.start();
		waitFor("the menu", 60, () -> game.getCurrScreen() instanceof MenuScreen);
		// Built once per JVM, maybe by an earlier game: point it at this game's store.
		SoundManager.preferences = Gdx.app.getPreferences(ScreenMetrics.orientationName + "_gameSetting");
	}

	@AfterClass
	public static void stop() throws Exception {
		if (loop != null && loop.isAlive()) {
			// exit is posted to the render thread. After 20 s the stop goes on even if the loop is
			// still alive.
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			loop.join(20000);
		}
		forgetStores();
		deletePrefs(PREFS);
	}

	/** Starts the stand-in server on a free loopback port and points the game's services at it. */
	public static StandInServer startServer() throws Exception {
		// Port 0 lets the system pick a free port, and getPort gives the one that was picked.
		StandInServer server = new StandInServer(0, "test-key");
		server.start();
		Properties settings = new Properties();
		settings.setProperty("server.url", "http://127.0.0.1:" + server.getPort());
		settings.setProperty("server.apiKey", "test-key");
		ServiceRegistry.initSession(settings);
		return server;
	}

	/** The game's singletons that hold Preferences are built anew by the next game. */
	static void forgetStores() throws Exception {
		UserData.instance = null;
		GameData.instance = null;
		DailyChallengeManager.instance = null;
		RemoteConfigStore.instance = null;
		GuideManager.instance = null;
		GuideConfig.instance = null;
		for (Class<?> helper : new Class<?>[] {JigsawDataHelper.class, PetDataHelper.class, PKHelper.class}) {
			// Read through reflection with setAccessible, unlike the fields set directly above.
			Field instance = helper.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Runs the call on the render thread and returns its result. */
	public static <T> T onRender(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		// Waits on isDone rather than blocking in get, so a dead game loop fails through waitFor
		// instead of hanging the test.
		waitFor("the render thread", 30, task::isDone);
		try {
			return task.get();
		} catch (ExecutionException e) {
			// An Error, such as a failed assertion, is rethrown as itself so JUnit reports it.
			// Other exceptions come wrapped in ExecutionException.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e;
		}
	}

	public static void waitFor(String what, int seconds, BooleanSupplier condition) throws Exception {
		// The long multiply cannot overflow: 30 seconds gives 30000 ms.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (failure != null || !loop.isAlive()) {
				throw new AssertionError("the game loop ended waiting for " + what, failure);
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	static void deletePrefs(String folder) {
		File dir = new File(System.getProperty("user.home"), folder);
		// listFiles gives null when the folder does not exist. Only files directly inside are
		// deleted, and dir.delete does nothing if anything is left.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}
}

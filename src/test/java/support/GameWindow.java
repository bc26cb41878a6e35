package support;

import app.bridge.GameData;
import app.bridge.RemoteConfigStore;
import app.bridge.UserData;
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
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * The whole game in a desktop window (run under xvfb-run: runtest with XVFB=1), started as
 * DesktopLauncher starts it and waited for until the menu is up. Its Preferences live in a
 * test-only folder that is emptied before the start and after the stop.
 */
public final class GameWindow {
	public static final String PREFS = ".prefs-test-window/";
	public static LorroLixGame game;
	private static Thread loop;
	private static Throwable failure;

	public static void start() throws Exception {
		start(DesktopLauncher.createConfiguration());
	}

	/** The game in a window that the configuration gives. */
	public static void start(final Lwjgl3ApplicationConfiguration config) throws Exception {
		deletePrefs();
		forgetStores();
		game = DesktopLauncher.createGame();
		config.setPreferencesConfig(PREFS, Files.FileType.External);
		failure = null;
		loop = new Thread(() -> {
			try {
				new Lwjgl3Application(game, config);
			} catch (Throwable t) {
				failure = t;
			}
		});
		loop.start();
		waitFor("the menu", 60, () -> game.getCurrScreen() instanceof MenuScreen);
		// Built once per JVM, maybe by an earlier game: point it at this game's store.
		SoundManager.preferences = Gdx.app.getPreferences(ScreenMetrics.orientationName + "_gameSetting");
	}

	public static void stop() throws Exception {
		if (loop != null && loop.isAlive()) {
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			loop.join(20000);
		}
		forgetStores();
		deletePrefs();
	}

	/** The game's singletons that hold Preferences are built anew by the next game. */
	private static void forgetStores() throws Exception {
		UserData.instance = null;
		GameData.instance = null;
		DailyChallengeManager.instance = null;
		RemoteConfigStore.instance = null;
		for (Class<?> helper : new Class<?>[] {JigsawDataHelper.class, PetDataHelper.class, PKHelper.class}) {
			Field instance = helper.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Runs the call on the render thread and returns its result. */
	public static <T> T onRender(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		waitFor("the render thread", 30, task::isDone);
		try {
			return task.get();
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e;
		}
	}

	public static void waitFor(String what, int seconds, BooleanSupplier condition) throws Exception {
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

	private static void deletePrefs() {
		File dir = new File(System.getProperty("user.home"), PREFS);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}
}

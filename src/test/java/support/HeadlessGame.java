package support;

import app.screen.ScreenMetrics;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.lorrolix.common.LorroLix;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.Before;

/**
 * The headless libGDX backend for tests: files and Preferences as on a device, in a test-only
 * preferences folder; GL calls answer zero (textures that level maps name load without a window).
 * A test class that extends it has the backend started and the stores emptied before each test,
 * and the backend stopped after them.
 */
public class HeadlessGame {
	/** The stores the game opens (ScreenMetrics.orientationName is "" here). */
	public static final String[] STORES = {"_gameSetting", "_gameData", "_petSystem", "_pkInfo"};
	public static final String PREFS = ".prefs-test/";
	private static HeadlessApplication app;

	/** Starts the backend if this test class has none yet, and empties the stores. */
	public static void start() throws Exception {
		// Gdx.app differs from app when another backend, such as GameWindow's, took its place, so
		// a new one is opened.
		if (app == null || Gdx.app != app) {
			restart();
		}
		clear();
	}

	@Before
	public void startBackend() throws Exception {
		start();
	}

	/**
	 * Closes the game and opens it again: the stores are read back from disk and the game's
	 * singletons are built anew, as after a relaunch.
	 */
	public static void restart() throws Exception {
		exit();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = PREFS;
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// GL calls answer 0 for int, false for boolean and null for all else, void included.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0
						: method.getReturnType() == boolean.class ? false : null);
		// With an empty orientation name the game's stores are named exactly as in STORES.
		ScreenMetrics.orientationName = "";
		LorroLix.loginService = null;
	}

	/** Empties the stores, ends the backend and removes the preferences folder. */
	@AfterClass
	public static void stop() throws Exception {
		// clear needs a running backend, since it opens the stores through Gdx.app.
		if (app != null) {
			clear();
		}
		exit();
		GameWindow.deletePrefs(PREFS);
	}

	/** Ends the backend and drops the singletons that hold its stores. */
	private static void exit() throws Exception {
		if (app != null) {
			// The backend is ended before the singletons holding its stores are dropped.
			app.exit();
			app = null;
		}
		GameWindow.forgetStores();
	}

	public static void clear() {
		for (String store : STORES) {
			Preferences preferences = Gdx.app.getPreferences(store);
			// Flushing writes the emptied store to disk, so a restart reads it back empty.
			preferences.clear();
			preferences.flush();
		}
	}

	public static Preferences store(String name) {
		return Gdx.app.getPreferences(name);
	}
}

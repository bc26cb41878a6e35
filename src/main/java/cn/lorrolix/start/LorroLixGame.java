package cn.lorrolix.start;

import app.screen.ScreenMetrics;
import app.util.I18nManager;
import app.util.ResourceLoader;
import app.util.ResourceManager;

import autoplay.AutoPlay;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;
import cn.lorrolix.frame.VLoadingScreen;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.lorrolix.common.LorroLix;

import startup.StartupTasks;

/**
 * The game: sets up localization and resources, then opens the logo screen. The platform launcher
 * sets the LorroLix services before it starts the game.
 */
public class LorroLixGame extends VGame {
	/**
	 * The resource-group table under the assets root.
	 */
	public static final String RESOURCE_TABLE = "resources.txt";

	public LorroLixGame(VGameListener gameListener) {
		super(gameListener);
	}

	@Override
	public void beforeStart() {
		// The prefix of every Preferences file; set before the first UserData or SoundManager use.
		ScreenMetrics.orientationName = "portrait";
		LorroLix.localization = new I18nManager();
		LorroLix.resourceLoader = new ResourceLoader(new InternalFileHandleResolver());
		// The path is relative to the internal assets root, and resourceLoader is already set when
		// this runs.
		ResourceManager.getInstance().loadTable(Gdx.files.internal(RESOURCE_TABLE));
	}

	@Override
	public void initLoadingScreen() {
		// PhaseLoadingScreen must be a VLoadingScreen, or the cast throws ClassCastException.
		loadingScreen = (VLoadingScreen) getScreenByClass(PhaseLoadingScreen.class);
	}

	@Override
	public void initTasks() {
		// AutoPlay.flag is read only here. Setting it later adds no test-level task.
		if (AutoPlay.flag) {
			StartupTasks.add(new Runnable() {
				@Override
				public void run() {
					AutoPlay.buildTestLevels();
				}
			});
		}
	}

	@Override
	public void start() {
		super.start();
		// The logo screen is set after the base start has run.
		setScreen(LogoScreen.class);
	}
}

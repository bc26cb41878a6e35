package cn.lorrolix.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;

import org.junit.Test;

/**
 * Starts the game in a desktop window (run under xvfb-run) and waits for the menu: LogoScreen,
 * then LoadingScreen, then MenuScreen.
 */
public class StartTest {
	@Test(timeout = 120000)
	public void startReachesMenu() throws Exception {
		final LorroLixGame game = DesktopLauncher.createGame();
		final Throwable[] failure = new Throwable[1];
		Thread loop = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					new Lwjgl3Application(game, DesktopLauncher.createConfiguration());
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		});
		loop.start();
		long end = System.currentTimeMillis() + 60000;
		while (loop.isAlive() && !(game.getCurrScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		boolean reached = game.getCurrScreen() instanceof MenuScreen;
		if (loop.isAlive()) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					Gdx.app.exit();
				}
			});
			loop.join(20000);
		}
		assertNull("the game loop failed: " + failure[0], failure[0]);
		assertTrue("MenuScreen did not open within 60 s", reached);
	}
}

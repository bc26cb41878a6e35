package cn.lorrolix.start;

import static org.junit.Assert.assertTrue;

import cn.lorrolix.screens.MenuScreen;

import org.junit.Test;

import support.GameWindow;

/**
 * Starts the game in a desktop window (run under xvfb-run) as DesktopLauncher starts it:
 * LogoScreen, then LoadingScreen, then MenuScreen.
 */
public class StartTest extends GameWindow {
	@Test(timeout = 120000)
	public void startReachesMenu() throws Exception {
		// start has already waited for the menu; this checks the screen again on the render
		// thread.
		assertTrue(onRender(() -> game.getCurrScreen() instanceof MenuScreen));
	}
}

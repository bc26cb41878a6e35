package cn.lorrolix.start;

import analytics.LocalAnalysisService;

import app.login.LoggedInService;
import app.net.ServiceRegistry;
import app.screen.ScreenMetrics;

import billing.LocalBillingClient;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.lorrolix.common.LorroLix;

import java.util.Properties;

import login.FacebookLoginChannel;
import login.LocalLoginChannel;

/**
 * Starts the game in a desktop window (LWJGL3), with the desktop stand-ins for sign-in, billing and
 * analytics, and the REST session that settings.properties names.
 */
public class DesktopLauncher {
	public static final String SETTINGS = "settings.properties";

	public static void main(String[] args) {
		// This constructor runs the main loop and returns only once the window closes.
		new Lwjgl3Application(createGame(), createConfiguration());
		// The window is closed; app.bridge.SharedTimer's timer thread would keep the process alive.
		System.exit(0);
	}

	public static Lwjgl3ApplicationConfiguration createConfiguration() {
		// This reads the settings file again; createGame reads it on its own.
		return createConfiguration(ServiceRegistry.readSettings(new Lwjgl3FileHandle(SETTINGS, Files.FileType.Internal)));
	}

	/**
	 * The window has the size that the settings give (portrait 540 by 960 where they give none); a
	 * window wider than tall starts the landscape (test) mode, and as the desktop has no tablets, it
	 * counts as a tablet too.
	 */
	public static Lwjgl3ApplicationConfiguration createConfiguration(Properties settings) {
		// A value that is not an integer throws NumberFormatException.
		int width = Integer.parseInt(settings.getProperty("window.width", "540"));
		int height = Integer.parseInt(settings.getProperty("window.height", "960"));
		// A square window counts as portrait: 960 by 960 is not landscape.
		ScreenMetrics.isLandscape = width > height;
		// In main, createGame is evaluated before this, so these statics are set after the game
		// object is built but before it starts.
		ScreenMetrics.isTablet = ScreenMetrics.isLandscape;
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Match-3");
		config.setWindowedMode(width, height);
		return config;
	}

	/**
	 * Reads the settings, sets the session and the services, and builds the game.
	 */
	public static LorroLixGame createGame() {
		Properties settings = ServiceRegistry.readSettings(new Lwjgl3FileHandle(SETTINGS, Files.FileType.Internal));
		// Session, sign-in and billing come first, then analytics and platform, all before the
		// game is constructed.
		initSessionAndStandIns(settings);
		LorroLix.analysisSevice = new LocalAnalysisService();
		LorroLix.platform = LorroLix.Platform.desktop;
		// The listener reports zero insets.
		return new LorroLixGame(new DesktopGameListener());
	}

	/**
	 * Sets the REST session and the sign-in and billing stand-ins; the Android start shares it.
	 */
	public static void initSessionAndStandIns(Properties settings) {
		ServiceRegistry.initSession(settings);
		LoggedInService loginService = new LoggedInService();
		// Only facebook and gpgs get a channel; the other LoginPlatform values have none here.
		loginService.loginChannels.put(LorroLix.LoginPlatform.facebook, new FacebookLoginChannel());
		loginService.loginChannels.put(LorroLix.LoginPlatform.gpgs, new LocalLoginChannel(settings, SocializeUser.CHANNAL_GPGS));
		LorroLix.loginService = loginService;
		LorroLix.billingService = new LocalBillingClient();
	}
}

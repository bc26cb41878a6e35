package app.platform;

import android.content.res.Configuration;
import android.os.Bundle;

import app.bridge.StoreLinkOpener;
import app.net.ServiceRegistry;
import app.screen.ScreenMetrics;

import cn.lorrolix.start.DesktopLauncher;
import cn.lorrolix.start.LorroLixGame;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorrolix.common.LorroLix;

/**
 * The Android start (the manifest's launcher activity): reads settings.properties into the REST
 * session, sets the Android services and screen flags, and runs the game with the
 * notch safe area.
 */
public class AndroidLauncher extends AndroidApplication {
	public SafeAreaGameListener gameListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// settings.properties ships with the main code's resources, on the class path
		DesktopLauncher.initSessionAndStandIns(
				ServiceRegistry.readSettings(createFiles().classpath(DesktopLauncher.SETTINGS)));
		LorroLix.analysisSevice = new CompositeTracker(this);
		LorroLix.platform = LorroLix.Platform.android;
		LorroLix.platformService = new AndroidPlatformService(this);
		StoreLinkOpener.host = new ActivityReference(this);
		Configuration configuration = getResources().getConfiguration();
		ScreenMetrics.isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
		// 600dp smallest width is the usual Android tablet threshold. A phone in landscape stays
		// below it.
		ScreenMetrics.isTablet = configuration.smallestScreenWidthDp >= 600;
		gameListener = new SafeAreaGameListener(this);
		LorroLixGame game = new LorroLixGame(gameListener);
		// The listener is built before the game it is passed to, so it gets the game afterwards.
		gameListener.game = game;
		initialize(game, new AndroidApplicationConfiguration());
		// post queues the check on the UI thread after onCreate returns, when the view is
		// attached.
		graphics.getView().post(new NotchDetector(gameListener, graphics.getView()));
	}
}

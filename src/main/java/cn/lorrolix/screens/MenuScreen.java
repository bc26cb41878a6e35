/*
 * Runs the start menu, which shows either a play button alone or, for players who are not logged
 * in, a connect group as well. Login runs through a dialog whose buttons hand this screen to the
 * login service as its callback. The willLogin and willSync flags arrive through setContextMap and
 * are used by show, which either opens the login dialog at once or asks for consent when it has
 * not been accepted. A loading overlay and the isLoading flag are shared by the button listeners,
 * back and callback: while the overlay is up, clicks are ignored and back only dismisses it. Each
 * frame the screen also polls ResourceManager, so MainScreen's resources, queued in loadResources
 * on a new start, finish loading here.
 */
package cn.lorrolix.screens;

import app.bridge.BannerUtil;
import app.bridge.SharedTimer;
import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.dialog.ApkCrackDialog;
import app.dialog.ConsentDialog;
import app.dialog.LoginDialog;
import app.dialog.QuitGameDialog;
import app.login.LoggedInService;
import app.platform.AndroidPlatformService;
import app.ui.views.DialogViews;
import app.util.ConfigManager;
import app.util.GdxUtils;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.ResourceManager;
import app.util.SoundManager;
import app.util.StringUtils;

import android.net.ConnectivityManager;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;
import java.util.Map;

public class MenuScreen extends VScreen implements LorroLixCallback{

	/**
	 * Holds the actors looked up by name in initScreenUIs; they stay null until that runs, so the
	 * methods that touch ui depend on it having been called.
	 */
	public DialogViews ui = new DialogViews();
	
	private boolean willLogin = false;
	public static final String key_willLogin ="willLogin";
	private boolean willSync=false;
	public static final String key_willSync ="willSync";
	private boolean isShowingExitDialog;//是否正在显示退出游戏对话框
	private QuitGameDialog quitGameDialog;
	/**
	 * Set once the MainScreen resource group has finished loading, so afterRender stops polling.
	 */
	private boolean setLoaded = false;
	/**
	 * True while the loading overlay is shown; button clicks are ignored and back dismisses the
	 * overlay instead of opening the quit dialog.
	 */
	private boolean isLoading = false;
	
	public MenuScreen(VGame game) {
		super(game);
		willLogin = false;
	}

	
	/**
	 * Returns true when the consent dialog still has to be shown, that is, when the stored
	 * acceptConsent setting is false or absent.
	 */
	private boolean checkConsent() {
    	UserData userData= UserData.getInstance();
    	boolean acceptConsent = MiscUtils.getBoolean(userData.settingsPrefs, "acceptConsent", false);
    
		return !acceptConsent;
	}


	/**
	 * Hides all three actors first, then reveals them by login state: a logged-in user sees only
	 * the play button, and anyone else also sees the connect group and the first-login reward
	 * icon.
	 */
	private void checkVisible() {
		ui.rootGroup.setVisible(false);
		ui.secondaryButton.setVisible(false);
		ui.iconImage.setVisible(false);
		
		UserData userData= UserData.getInstance();
		boolean isLoggedIn = userData.loadCurrentUser().isLoggedIn();
		if(isLoggedIn) {
			ui.secondaryButton.setVisible(true);
		}else {
			ui.rootGroup.setVisible(true);
			ui.iconImage.setVisible(true);
			ui.secondaryButton.setVisible(true);
		}
		
	}
	
	private void hideLoading() {
		ui.frameImage.setVisible(false);
		isLoading = false;
	}


	@Override
	public void initAudios() {
		SoundManager.playMusic("music.level.bg");
	}

	
	private void postProcessUI() {
		GdxUtils.alignActorToStage(ui.titleLabel, stage, Align.topLeft);
	}

	@Override
	public void afterRender(float deltaTime) {
		// Pumps the resource manager each frame until it reports done, then marks the MainScreen
		// group loaded exactly once.
		if(!setLoaded) {
			if (ResourceManager.getInstance().update()) {
				ResourceManager.getInstance().markLoaded(MainScreen.class.getName());
				setLoaded = true;
			}
		}
	}

	@Override
	public void beforeRender(float deltaTime) {
		super.beforeRender(deltaTime);

		// Keeps the loading overlay raised every frame for as long as a sync is requested.
		if (willSync) {
			SharedTimer.getInstance();
			showLoading();
		}
	}


	private void showApkCrackDialog() {
		ApkCrackDialog dialog=(ApkCrackDialog) new ApkCrackDialog().build(stage);
	}

	private void showConsentDialog() {
		ConsentDialog dialog=new ConsentDialog().build(stage);
	}
	
	private void showErrorMsg(String msg) {
		// Shows nothing when the screen has no stage.
		if(getStage()!=null) {
			ToastDialogHelper.showDialogAlt(msg, getStage());
		}
	}
	
	private void showLoading() {
		ui.frameImage.setVisible(true);
		isLoading= true;
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/menu_screen.xml");
		Group root = stage.getRoot();
		ui.rootGroup = root.findActor("connectGroup");
		Image facebookImage = root.findActor("facebook");
		ui.iconImage = root.findActor("firstLoginReward");
		ui.bgImage = root.findActor("google");
		ui.frameImage = root.findActor("loading");
		ui.primaryButton = root.findActor("connect");
		ui.secondaryButton = root.findActor("play");
		ui.titleLabel = root.findActor("privacyPolicy");
		// On iOS the image found under the name google is redrawn with the core/gameCenter region,
		// which matches the apple login chosen in startLogin.
		if (LorroLix.platform == LorroLix.Platform.ios) {
			ui.bgImage.setDrawable(GdxUtils.getRegionDrawable("core/gameCenter"));
		}
		
		// Alignment and visibility run last because they need the actors above to be looked up
		// already.
		postProcessUI();
		checkVisible();
	}

	@Override
	public void loadResources() {
		// On a new start the main screen's resource group is queued here, so afterRender can
		// finish loading it while the menu is shown.
		boolean newStart = game.getBooleanValue("newStart",false);
		if(newStart) {
			LogUtil.info("在MenuScreen提前加载主界面的资源");
			ResourceManager.getInstance().loadGroup(MainScreen.class.getName());
		}
	}

	@Override
	public void setContextMap(Map<String, Object> map) {
		if(map==null) {
			return;
		}
		// A flag is overwritten only when its key is present, so a map without that key leaves the
		// earlier value in place.
		if(map.containsKey(key_willLogin)){
			willLogin = VUtil.getBooleanValue(map, key_willLogin, false);
		}
		if(map.containsKey(key_willSync)){
			willSync = VUtil.getBooleanValue(map, key_willSync, false);
		}
	}

	@Override
	public void show() {
		super.show();
		// A pending login request takes priority and is cleared before startLogin, so a later show
		// does not reopen the dialog; otherwise consent is checked and any sync request is
		// dropped.
		if(willLogin) {
			willLogin = false;
			startLogin();
		}else {
			if(checkConsent()) {
				showConsentDialog();
			}
			SharedTimer.getInstance();
			willSync = false;
		}
		
		// Flips the shared banner state on every show: if the banner was not shown, the banner
		// background is turned on and the flag becomes true, and the next show reverses both.
		setShowBannerBg(!BannerUtil.isBannerShown());
		BannerUtil.setBannerShown(!BannerUtil.isBannerShown());
	}

	@Override
	public void bindListeners() {
		ui.primaryButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float ex, float ey) {
				// Clicks during loading are ignored, so a second login cannot start.
				if(isLoading) {
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				
				// Starts as connected, so it stays true when there is no platform service or the
				// connectivity query throws; the device counts as offline only when both wifi
				// (type 1) and mobile (type 0) report down.
				boolean isNetConnected = true;
				if(LorroLix.platformService!=null) {
					AndroidPlatformService platformService = (AndroidPlatformService) LorroLix.platformService;
					try {
						ConnectivityManager connectivityManager = (ConnectivityManager) platformService.context.getSystemService("connectivity");
						boolean wifiConnected = connectivityManager.getNetworkInfo(1).isConnectedOrConnecting();
						boolean mobileConnected = connectivityManager.getNetworkInfo(0).isConnectedOrConnecting();
						if (!wifiConnected && !mobileConnected) {
							isNetConnected = false;
						}
					} catch (Exception e) {
					}
				}
				if(!isNetConnected) {
					alertNetworkDialog();
				}else {
					startLogin();
				}
			}
		});
		
		ui.secondaryButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float ex, float ey) {
				if(isLoading) {
					return;
				}
				// Listeners are removed before the screen switch, so repeated taps cannot queue
				// the MainScreen transition twice.
				ui.secondaryButton.clearListeners();
				SoundManager.playSound("common/sound.button.click");
				game.goScreen(MainScreen.class);
			}
		});
		
		ui.titleLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float ex, float ey) {
				if(isLoading) {
					return;
				}
				String url = (String)(ConfigManager.getInstance().properties.get("privacy_policy_url"));
				// Only a non-empty configured URL is opened; otherwise the tap does nothing.
				if(StringUtils.isNotEmpty(url)) {
					Gdx.net.openURI(url);
				}
			}
		});
	}


	/**
	 * Does nothing when no login service is installed; otherwise builds the login dialog and wires
	 * its two buttons, each of which raises the loading overlay and starts a login that reports
	 * back through callback.
	 */
	private void startLogin() {
		if (LorroLix.loginService != null) {
			LoginDialog loginDialog = new LoginDialog().build(this.stage);

			loginDialog.onFacebook = new Runnable() {
				@Override
				public void run() {
					showLoading();
					((LoggedInService) LorroLix.loginService).loginPlatform = LorroLix.LoginPlatform.facebook;
					((LoggedInService) LorroLix.loginService).login(MenuScreen.this);
				}
			};
			loginDialog.onGoogle = new Runnable() {
				@Override
				public void run() {
					showLoading();
					// The second button uses the gpgs platform by default and apple on iOS.
					LorroLix.LoginPlatform loginPlatForm = LorroLix.LoginPlatform.gpgs;
					if (LorroLix.platform == LorroLix.Platform.ios) {
						loginPlatForm = LorroLix.LoginPlatform.apple;
					}
					((LoggedInService) LorroLix.loginService).loginPlatform = loginPlatForm;
					((LoggedInService) LorroLix.loginService).login(MenuScreen.this);
				}
			};
		}
	}

	public void alertNetworkDialog() {
		String msg = LorroLix.localization.getString("vstring/msg_no_network");
		showErrorMsg(msg);
	}

	@Override
	public void back() {
		SoundManager.playSound("common/sound.button.click");
		
		// While loading, back only hides the overlay and then returns.
		if(isLoading) {
			hideLoading();
			return;
		}
		
		boolean toFinish = false;
		// A second back while the quit dialog is open closes it and stops there; in every other
		// case, including when the flag is set but no dialog exists, a new quit dialog is built.
		if (isShowingExitDialog) {
			if (quitGameDialog != null) {
				quitGameDialog.hide(null);
				quitGameDialog = null;
				isShowingExitDialog = false;
				toFinish = true;
			}
		}
		if (!toFinish) {
			isShowingExitDialog = true;
			quitGameDialog = new QuitGameDialog().build(stage);
			
			// Dismiss and close share this callback, so however the dialog goes away the screen
			// forgets it and the next back opens a fresh one.
			Runnable closeCallback = new Runnable() {
				@Override
				public void run() {
					isShowingExitDialog = false;
					quitGameDialog = null;
				}
			};
			
			quitGameDialog.onDismiss = closeCallback;
			quitGameDialog.setCloseCallback(closeCallback);
			
			quitGameDialog.onConfirm = new Runnable() {
				@Override
				public void run() {
					Gdx.app.exit();
				}
			};
		}
	}

	@Override
	public void callback(CallbackData callbackData) {
		// The overlay is hidden at once, while the outcome is handled in a runnable posted to the
		// libGDX render thread, where the screen switch and stage work then take place.
		hideLoading();
		
		boolean result = callbackData.result;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (result) {
					// On success the firstLogin entry is read, with a missing entry counting as
					// false, then set to false in the data map and passed to MainScreen as
					// firstLoginReward.
					Map<String,Object> data = (Map<String, Object>) callbackData.data;
					Object firstLoginObject = data.get("firstLogin");
					boolean firstLogin = firstLoginObject!=null?(Boolean)firstLoginObject:false;
					data.put("firstLogin", false);
					Map<String, Object> context = new HashMap<String, Object>();
					context .put("firstLoginReward", firstLogin);
					GameHolder.get().goScreen(MainScreen.class,context);
				}else {
					// A message key that localizes to null or an empty string falls back to the
					// generic login-failed text.
					String msg = LorroLix.localization.getString(callbackData.msg);
					if(msg==null || "".equals(msg)) {
						msg = LorroLix.localization.getString("vstring/msg_login_failed");
					}
					showErrorMsg(msg);
				}
			}
		});
	}

	private boolean checkApkSign() {
		return true;
	}

}

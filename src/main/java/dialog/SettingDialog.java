/*
 * Builds the settings popup on top of MenuPopupBinder variant 4, whose numbered slots hold the
 * actors. bindUI copies the layout and binds the slots. initUI fills the version label, the
 * sign-in button's visibility and the language name, and refresh keeps each pair of on and off
 * icons in step with SoundManager's flags. Toggle handlers flip a flag, save it and call refresh;
 * navigation handlers hide the dialog first and switch screens in the hide callback. Sign-in runs
 * through startLogin and login, and the login result is handled on the render thread.
 */
package dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.screens.LoadingLocaleScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bridge.ToastDialogHelper;
import app.dialog.LoginDialog;
import app.dialog.ProfileDialog;
import app.dialog.TextEditDialog;
import app.login.LoggedInService;
import app.ui.DisableableButton;
import app.ui.views.MenuPopupBinder;
import app.util.ConfigManager;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.util.StringUtils;

/**
 * 设置: sound and music on or off (SoundManager keeps both and its preferences store them), the
 * game's version, sign-in while signed out, the language, the menu, the privacy policy, the profile
 * and redeem codes. The actors are bound by MenuPopupBinder's settings variant.
 */
public class SettingDialog extends PopDialog {

	/**
	 * Slot use here: 1 version, 2 and 3 sound icons, 10 and 11 music icons, 13 sign-in, 4
	 * language, 5 menu, 6 privacy policy, 7 profile and 8 redeem code.
	 */
	public MenuPopupBinder ui = new MenuPopupBinder(4);
	/**
	 * The track to resume when music is turned back on; taken at init and again each time music is
	 * switched off.
	 */
	public String lastMusic;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/setting_dialog.xml");
		// Bound straight after the copy so that initUI can already read the slots.
		ui.bind(this);
	}

	@Override
	public void initUI() {
		lastMusic = SoundManager.currentMusic;
		((Label) ui.slot1).setText("v" + ConfigManager.getInstance().properties.getProperty("version"));
		((DisableableButton) ui.slot13).setVisible(!isLoggedIn());
		Locale locale = LorroLix.localization.getLocale();
		((DisableableButton) ui.slot4).label.setText(locale.getDisplayLanguage(locale));
		refresh();
	}

	@Override
	public void bindListeners() {
		Runnable switchSound = new Runnable() {
			@Override
			public void run() {
				SoundManager.soundOn = !SoundManager.soundOn;
				MiscUtils.putBoolean(SoundManager.preferences, "soundOn", SoundManager.soundOn, true);
				SoundManager.playSound("common/sound.button.click");
				refresh();
			}
		};
		// Both icons share one handler, so whichever of the pair is visible toggles sound.
		bindClickListener((Image) ui.slot2, switchSound);
		bindClickListener((Image) ui.slot3, switchSound);
		Runnable switchMusic = new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.musicOn = !SoundManager.musicOn;
				MiscUtils.putBoolean(SoundManager.preferences, "musicOn", SoundManager.musicOn, true);
				// Turning music on resumes lastMusic when one is known. Turning it off first
				// remembers the current track so the next switch on can resume it.
				if (SoundManager.musicOn) {
					if (lastMusic != null) SoundManager.playMusic(lastMusic);
				} else {
					lastMusic = SoundManager.currentMusic;
					SoundManager.stopCurrentMusic();
				}
				refresh();
			}
		};
		bindClickListener((Image) ui.slot10, switchMusic);
		bindClickListener((Image) ui.slot11, switchMusic);
		// 登录
		bindClickListener((DisableableButton) ui.slot13, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				startLogin();
			}
		});
		// 语言: the next of the languages whose bundles ship, then the strings and fonts again
		bindClickListener((DisableableButton) ui.slot4, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				List<String> languages = Arrays.asList(ConfigManager.getInstance().properties.getProperty("languages").split(","));
				// With "en,fr,de" and the current language "fr", index 1 gives next 2, which is
				// "de"; from "de" it wraps to 0. A language not in the list gives indexOf -1 and
				// so the first entry.
				int next = (languages.indexOf(LorroLix.localization.getLocale().getLanguage()) + 1) % languages.size();
				LorroLix.localization.locale = new Locale(languages.get(next));
				hide(new Runnable() {
					@Override
					public void run() {
						GameHolder.get().goScreen(LoadingLocaleScreen.class);
					}
				});
			}
		});
		bindClickListener((DisableableButton) ui.slot5, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				hide(new Runnable() {
					@Override
					public void run() {
						GameHolder.get().goScreen(MenuScreen.class);
					}
				});
			}
		});
		bindClickListener((DisableableButton) ui.slot6, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				String url = ConfigManager.getInstance().properties.getProperty("privacy_policy_url");
				// A missing or empty URL makes the click do nothing beyond the sound.
				if (StringUtils.isNotEmpty(url)) {
					Gdx.net.openURI(url);
				}
			}
		});
		bindClickListener((DisableableButton) ui.slot7, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				new ProfileDialog().build(getStage());
			}
		});
		// 兑换码: only an account can redeem, so a signed-out player signs in first
		bindClickListener((DisableableButton) ui.slot8, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				if (isLoggedIn()) {
					// Opens the code entry with an empty initial text; the listener is given the
					// stage so it can show its own follow-up.
					new TextEditDialog(LorroLix.localization.getString("vstring/title_redeem_code"), "",
							new RedeemCodeInputListener(getStage())).build(getStage());
				} else {
					startLogin();
				}
			}
		});
	}

	/**
	 * The null test comes first so that the cast is never applied to a missing service.
	 */
	public static boolean isLoggedIn() {
		return LorroLix.loginService != null && ((LoggedInService) LorroLix.loginService).isLoggedIn();
	}

	/**
	 * The sign-in dialog, as the menu's Sign in opens it; the map is opened again for the account.
	 */
	public void startLogin() {
		// Without a login service the button does nothing and no dialog opens.
		if (LorroLix.loginService == null) {
			return;
		}
		LoginDialog loginDialog = new LoginDialog().build(getStage());
		// Each platform button only records its platform and starts login; the sign-in dialog
		// itself is not closed here.
		loginDialog.onFacebook = new Runnable() {
			@Override
			public void run() {
				login(LorroLix.LoginPlatform.facebook);
			}
		};
		loginDialog.onGoogle = new Runnable() {
			@Override
			public void run() {
				login(LorroLix.LoginPlatform.gpgs);
			}
		};
	}

	/**
	 * The platform is set on the service before login is called, so login uses the one just
	 * chosen.
	 */
	public void login(LorroLix.LoginPlatform platform) {
		((LoggedInService) LorroLix.loginService).loginPlatform = platform;
		((LoggedInService) LorroLix.loginService).login(new LorroLixCallback() {
			@Override
			public void callback(final CallbackData callbackData) {
				// Gdx.app.postRunnable moves the screen change and the toast onto the render
				// thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (callbackData.result) {
							Map<String, Object> context = new HashMap<String, Object>();
							// The result data is read as a map, and its "firstLogin" value is
							// passed on under MainScreen.key_firstLoginReward; a missing value is
							// passed as null.
							context.put(MainScreen.key_firstLoginReward, ((Map<String, Object>) callbackData.data).get("firstLogin"));
							GameHolder.get().goScreen(MainScreen.class, context);
						} else {
							// On failure, msg is used as a localization key for the toast text.
							ToastDialogHelper.showDialog(LorroLix.localization.getString(callbackData.msg), getStage());
						}
					}
				});
			}
		});
	}

	/**
	 * Exactly one icon of each pair is visible: slot3 and slot11 show the on state, and slot2 and
	 * slot10 show the off state.
	 */
	public void refresh() {
		((Image) ui.slot3).setVisible(SoundManager.soundOn);
		((Image) ui.slot2).setVisible(!SoundManager.soundOn);
		((Image) ui.slot11).setVisible(SoundManager.musicOn);
		((Image) ui.slot10).setVisible(!SoundManager.musicOn);
	}
}

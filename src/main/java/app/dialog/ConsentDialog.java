/*
 * Shows the consent text with one accept button. When canTouch is true, a tap plays the click
 * sound, stores acceptConsent as true in the settings preferences and closes the dialog with its
 * close callback. While canTouch is false, a tap does nothing and nothing is stored.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.bridge.UserData;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;

/**
 * 用户协议: accepting stores "acceptConsent", which MenuScreen checks before showing it again.
 */
public class ConsentDialog extends PopDialog {

	public Actor acceptButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/consent_dialog.xml");
	}

	@Override
	public void initUI() {
		acceptButton = findActor("accept");
	}

	@Override
	public void bindListeners() {
		bindClickListener(acceptButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "acceptConsent", true, true);
				hide(closeCallback);
			}
		});
	}
}

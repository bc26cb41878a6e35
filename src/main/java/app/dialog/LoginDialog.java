/*
 * Offers two sign-in buttons, found as facebook and google in the layout. Each plays the click
 * sound and closes the dialog with its own callback, onFacebook or onGoogle, which the caller
 * assigns before a tap. Neither listener checks canTouch before acting.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 登录方式选择: one button per sign-in platform; the dialog closes and runs the chosen one.
 */
public class LoginDialog extends PopDialog {

	public Runnable onFacebook, onGoogle;
	public Actor facebookButton, googleButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/login_dialog.xml");
	}

	@Override
	public void initUI() {
		facebookButton = findActor("facebook");
		googleButton = findActor("google");
	}

	@Override
	public void bindListeners() {
		bindClickListener(facebookButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				hide(onFacebook);
			}
		});
		bindClickListener(googleButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				hide(onGoogle);
			}
		});
	}
}

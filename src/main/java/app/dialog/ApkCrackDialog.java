package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * Shown when the package signature check fails: it tells the player and quits the game.
 */
public class ApkCrackDialog extends PopDialog {

	public Actor confirmButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/apk_crack_dialog.xml");
	}

	@Override
	public void initUI() {
		// The layout must hold an actor named confirm.
		confirmButton = findActor("confirm");
	}

	@Override
	public void bindListeners() {
		bindClickListener(confirmButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// Unlike the other dialogs here, this has no canTouch check: confirm always quits
				// at once.
				Gdx.app.exit();
			}
		});
	}
}

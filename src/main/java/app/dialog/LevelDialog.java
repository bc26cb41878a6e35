/*
 * Asks whether to leave the level and shows its number as the title. bindCommonListeners is
 * overridden so that the close button and resume share one cancel action running cancelCallback.
 * quit, bound in bindListeners, runs confirmCallback. Each closes the dialog first and does
 * nothing while canTouch is false.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.level.LevelBoard;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 暂停: asks whether to leave the level; "quit" runs confirmCallback, "resume" or close runs
 * cancelCallback.
 */
public class LevelDialog extends PopDialog {

	public LevelBoard levelData;
	public Runnable confirmCallback, cancelCallback;

	public LevelDialog(LevelBoard levelData) {
		this.levelData = levelData;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/level_dialog.xml");
	}

	@Override
	public void initUI() {
		((Label) findActor("levelLabel")).setText(LorroLix.localization.format("vstring/game_level", levelData.level));
	}

	@Override
	public void bindCommonListeners() {
		Runnable cancel = new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(cancelCallback);
			}
		};
		// close comes from the base dialog; here it runs cancelCallback, the same as resume.
		bindClickListener(close, cancel);
		bindClickListener(findActor("resume"), cancel);
	}

	@Override
	public void bindListeners() {
		bindClickListener(findActor("quit"), new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(confirmCallback);
			}
		});
	}
}

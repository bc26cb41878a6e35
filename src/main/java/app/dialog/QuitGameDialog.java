/*
 * Quit confirmation pop-up built from a cached XML layout. bindUI copies the layout, initUI finds
 * the confirm and cancel actors by name, and bindListeners wires them, so these must run in that
 * order.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 退出游戏确认: confirm runs onConfirm, cancel closes and runs onDismiss.
 */
public class QuitGameDialog extends PopDialog {

	public Runnable onDismiss, onConfirm;
	public Actor confirmButton, cancelButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/quit_game_dialog.xml");
	}

	@Override
	public void initUI() {
		confirmButton = findActor("confirm");
		cancelButton = findActor("cancel");
	}

	@Override
	public void bindListeners() {
		bindClickListener(confirmButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// Confirm does not hide the dialog; a null onConfirm is skipped.
				if (onConfirm != null) onConfirm.run();
			}
		});
		bindClickListener(cancelButton, new Runnable() {
			@Override
			public void run() {
				// Cancel is ignored while canTouch is false; confirm has no such check.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(onDismiss);
			}
		});
	}
}

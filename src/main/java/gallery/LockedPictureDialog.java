package gallery;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;

/**
 * 图片未解锁: pictures unlock with jigsaw pieces won in levels; the button closes the dialog and
 * runs onPassAction (the caller offers the next level).
 */
public class LockedPictureDialog extends PopDialog {

	public Runnable onPassAction;
	public Actor passButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/locked_picture_dialog.xml");
	}

	@Override
	public void initUI() {
		passButton = findActor("pass");
	}

	@Override
	public void bindListeners() {
		bindClickListener(passButton, new Runnable() {
			@Override
			public void run() {
				// Taps are ignored while canTouch is false.
				if (!canTouch) return;
				// onPassAction is handed to hide rather than run here directly.
				hide(onPassAction);
			}
		});
	}
}

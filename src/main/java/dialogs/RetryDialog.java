/*
 * Confirms restarting a jigsaw: a tap on the retry actor plays the click sound and hands onRetry
 * to hide.
 */
package dialogs;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/** 重新开始拼图: retry closes and runs onRetry; close keeps the puzzle as it is. */
public class RetryDialog extends PopDialog {

	public Runnable onRetry;
	public Actor retryButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/jigsaw_retry_dialog.xml");
	}

	@Override
	public void initUI() {
		retryButton = findActor("retry");
	}

	@Override
	public void bindListeners() {
		bindClickListener(retryButton, new Runnable() {
			@Override
			public void run() {
				// Taps that arrive while canTouch is false are dropped, so neither the sound nor
				// onRetry runs.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(onRetry);
			}
		});
	}
}

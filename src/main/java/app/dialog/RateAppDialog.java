/*
 * Rating prompt built from a cached XML layout, with one rate button found by name; a tap plays
 * the click sound and runs a RateAppTask given this dialog.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/** 评分: "rate" opens the store page through RateAppTask; close just closes. */
public class RateAppDialog extends PopDialog {

	public Actor rateButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/rate_app_dialog.xml");
	}

	@Override
	public void initUI() {
		rateButton = findActor("rate");
	}

	@Override
	public void bindListeners() {
		bindClickListener(rateButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// The task is run at once on this thread, not posted or scheduled.
				new RateAppTask(RateAppDialog.this).run();
			}
		});
	}
}

package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.MiscUtils;

/**
 * A dialog that closes by itself delayCloseTime seconds after startCloseTimer, unless it is busy
 * (touch turned off, e.g. during a purchase). An optional "timeLabel" shows the time left.
 */
public abstract class DelayCloseDialog extends BaseDialog {

	public int delayCloseTime;
	public float timeLeft;
	public boolean timerRunning;
	public Label timeLabel;

	public DelayCloseDialog(boolean showGrayBg) {
		super(showGrayBg);
	}

	/** Shows or hides the countdown. */
	public void updateLayout(boolean showCountdown) {
		// Looked up lazily because the layout may have no timeLabel; null means no countdown.
		if (timeLabel == null) timeLabel = findActor("timeLabel");
		if (timeLabel != null) timeLabel.setVisible(showCountdown);
	}

	public void startCloseTimer() {
		// A delayCloseTime of 0 closes on the next act.
		timeLeft = delayCloseTime;
		timerRunning = true;
	}

	/** Writes the time left into the countdown. */
	public void refreshContent() {
		if (timeLabel == null) timeLabel = findActor("timeLabel");
		// Clamped at 0 so a negative time never shows; 2.5 s left is passed as 2500 ms.
		if (timeLabel != null) timeLabel.setText(MiscUtils.formatDuration((long) (Math.max(0, timeLeft) * 1000)));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!timerRunning) return;
		timeLeft -= delta;
		refreshContent();
		// If touch is off when time runs out, the timer keeps going and closes on the first frame
		// touch is back.
		if (timeLeft <= 0 && canTouch) {
			timerRunning = false;
			hide(closeCallback);
		}
	}
}

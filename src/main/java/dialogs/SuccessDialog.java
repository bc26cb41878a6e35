package dialogs;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.GroupUtil;
import app.util.MiscUtils;

/**
 * 拼图完成: the time this solve took and the best time before it (seconds); a faster solve, or a
 * first one, is marked as a new record.
 */
public class SuccessDialog extends PopDialog {

	public long usedTime, originalUsedTime;
	public Label timeLabel, bestLabel;
	public Actor recordImage;

	public SuccessDialog(long usedTime, long originalUsedTime) {
		this.usedTime = usedTime;
		this.originalUsedTime = originalUsedTime;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/jigsaw_success_dialog.xml");
	}

	@Override
	public void initUI() {
		timeLabel = findActor("timeLabel");
		bestLabel = findActor("bestLabel");
		recordImage = findActor("record");
		// A best of 0 or below means no earlier solve, so any time is a record. A tie is not: 80
		// against 80 keeps 80 as best, without the mark.
		boolean record = originalUsedTime <= 0 || usedTime < originalUsedTime;
		long best = record ? usedTime : originalUsedTime;
		// Times are in seconds; the formatter takes milliseconds.
		timeLabel.setText(MiscUtils.formatTimeMinutes(usedTime * 1000));
		bestLabel.setText(MiscUtils.formatTimeMinutes(best * 1000));
		recordImage.setVisible(record);
	}
}

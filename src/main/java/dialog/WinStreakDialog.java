/*
 * Reuses PassConditionDialog's setup for the level and adds the current win streak. The label
 * shows the raw count, while the badge skin uses the count clamped to 0 through 4.
 */
package dialog;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dialog.PassConditionDialog;
import app.ui.SpineActor;
import app.util.GroupUtil;

/**
 * 连胜: the pass condition of the next level, headed by the win streak reached so far (badge skins
 * "0" to "4").
 */
public class WinStreakDialog extends PassConditionDialog {

	public Label streakLabel;
	public SpineActor streakSpine;

	public WinStreakDialog(LevelDataDefinition levelData) {
		super(levelData, false);
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/win_streak_dialog.xml");
	}

	@Override
	public void initUI() {
		super.initUI();
		// Seven wins show "7" with skin "4"; a count below zero still gives skin "0" through the
		// max below.
		int streak = Math.min(levelData.getWinStreakLevels(), 4);
		streakLabel = findActor("streakLabel");
		streakLabel.setText("" + levelData.getWinStreakLevels());
		streakSpine = findActor("spine");
		// The badge is optional in the layout; without it only the label is set.
		if (streakSpine != null) {
			streakSpine.setSkin("" + Math.max(streak, 0));
		}
	}
}

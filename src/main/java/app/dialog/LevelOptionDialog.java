/*
 * Offers two ways into the given level. Play turns auto-play off and starts the level that
 * LevelDataReaderAgent reads, through PassConditionDialog.startLevel. Auto-play turns it on,
 * clears any test level config, sets the range from this level to 3280, builds the test level list
 * and starts its first level.
 */
package app.dialog;

import autoplay.AutoPlay;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 关卡选择面板 (tablets, long press in LevelScreen): plays the level at once, or auto-plays from it
 * to the last level.
 */
public class LevelOptionDialog extends PopDialog {

	public int level;
	public Label levelLabel;
	public Actor playButton, autoPlayButton;

	public LevelOptionDialog(int level) {
		this.level = level;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/level_option_dialog.xml");
	}

	@Override
	public void initUI() {
		levelLabel = findActor("levelLabel");
		playButton = findActor("play");
		autoPlayButton = findActor("autoPlay");
		levelLabel.setText(LorroLix.localization.format("vstring/game_level", level));
	}

	@Override
	public void bindListeners() {
		bindClickListener(playButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				// AutoPlay.flag is static, so it is cleared here. Otherwise a level started after
				// an auto-play run would still have it set.
				AutoPlay.flag = false;
				PassConditionDialog.startLevel(new LevelDataReaderAgent().getLevelData(level));
			}
		});
		bindClickListener(autoPlayButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				AutoPlay.flag = true;
				AutoPlay.testLevelsConfig = null;
				AutoPlay.startLevel = level;
				AutoPlay.endLevel = 3280;
				AutoPlay.buildTestLevels();
				// The level started is whatever AutoPlay.firstTestLevel() returns from the built
				// list.
				PassConditionDialog.startLevel(new LevelDataReaderAgent().getLevelData(AutoPlay.firstTestLevel()));
			}
		});
	}
}

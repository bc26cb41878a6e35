/*
 * Shows the result of a finished level from its LevelBoard: the localized level title, the score,
 * the coins earned and up to three stars. The constructor sets the close callback to return to the
 * main screen, and the next button closes through that same callback.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.guide.util.GameUtils;
import app.level.LevelBoard;
import app.util.GroupUtil;
import app.util.SoundManager;

/** 过关: the level's score, stars (up to three) and coins; continue goes back to the map. */
public class LevelCompleteDialog extends PopDialog {

	public LevelBoard levelData;

	public LevelCompleteDialog(LevelBoard levelData) {
		this.levelData = levelData;
		setCloseCallback(new Runnable() {
			@Override
			public void run() {
				GameUtils.goToMainScreen();
			}
		});
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/level_complete_dialog.xml");
	}

	@Override
	public void initUI() {
		((Label) findActor("levelLabel")).setText(LorroLix.localization.format("vstring/game_level", levelData.level));
		((Label) findActor("scoreLabel")).setText("" + levelData.levelInfo.score);
		((Label) findActor("coinsLabel")).setText("+" + levelData.levelInfo.coins);
		// Star i shows when stars is at least i. With 2 stars, star1 and star2 show and star3
		// hides; any value of 3 or more shows all three.
		for (int i = 1; i <= 3; i++) {
			Actor star = findActor("star" + i);
			star.setVisible(levelData.levelInfo.stars >= i);
		}
		SoundManager.playSound("common/sound.reward.coin");
	}

	@Override
	public void bindListeners() {
		bindClickListener(findActor("next"), new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}
}

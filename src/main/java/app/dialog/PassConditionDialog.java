/*
 * Shows the panel seen before a level starts. The layout comes from a cached XML group, the labels
 * and a centred row of target icons are filled from the level data, and the play button closes the
 * dialog and then moves to the game screen for that level. initUI looks up the actors that bindUI
 * copied in, and bindListeners uses the playButton that initUI found, so the three must run in
 * that order.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.screens.GameScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.List;

import app.effects.TargetGoalItem;
import app.judge.JudgeSlot;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 过关条件: the level number, its move limit and targets; play starts the level.
 */
public class PassConditionDialog extends PopDialog {

	public LevelDataDefinition levelData;
	public boolean fromGame;
	public Label levelLabel, movesLabel;
	public Group targetsGroup;
	public Actor playButton, winStreakImage;

	public PassConditionDialog(LevelDataDefinition levelData, boolean fromGame) {
		this.levelData = levelData;
		this.fromGame = fromGame;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pass_condition_dialog.xml");
	}

	@Override
	public void initUI() {
		levelLabel = findActor("levelLabel");
		movesLabel = findActor("movesLabel");
		targetsGroup = findActor("targetsGroup");
		playButton = findActor("play");
		winStreakImage = findActor("winStreak");

		levelLabel.setText(LorroLix.localization.format("vstring/game_level", levelData.getLevel()));
		movesLabel.setText("" + levelData.getPassCondition().getMoveLimit());
		winStreakImage.setVisible(levelData.isWinStreak());
		List<JudgeSlot> targets = levelData.getPassCondition().getTargets();
		// One TargetGoalItem is built per target, in list order; an empty target list leaves the
		// row empty.
		TargetGoalItem[] items = new TargetGoalItem[targets.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new TargetGoalItem(targets.get(i));
		}
		// The items go into a new group of their own so the whole row can be centred as one block
		// inside targetsGroup.
		Group row = new Group();
		targetsGroup.addActor(row);
		GdxUtils.layoutHorizontally(row, 20, 0, items);
		GdxUtils.centerInParent(row);
	}

	@Override
	public void bindListeners() {
		bindClickListener(playButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				// The level starts in hide's callback, so the screen change comes only after the
				// dialog has closed.
				hide(new Runnable() {
					@Override
					public void run() {
						startLevel(levelData);
					}
				});
			}
		});
	}

	/**
	 * Static, so it needs no dialog: it puts the level data under GameScreen.key_levelData and
	 * switches screens through GameHolder.
	 */
	public static void startLevel(LevelDataDefinition levelData) {
		GameHolder.get().goScreen(GameScreen.class, new VMap<Object>().set(GameScreen.key_levelData, levelData));
	}
}

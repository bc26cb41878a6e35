/*
 * Displays a list of rewards and grants them. setRewards grants each reward through RewardFactory,
 * draws the row and plays the coin sound. It reads rewardsGroup, which initUI fills, so callers
 * set the rewards on the dialog that build returns. Other dialogs use the static showRewards to
 * lay out rewards in their own groups.
 */
package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;
import reward.tapcard.Reward;
import reward.tapcard.RewardFactory;
import zalvavex.SimpleRewardItem;

/**
 * 获得奖励: shows the rewards given to the player; they are added to the player's stores as they
 * are set. The title is hidden unless the caller fills and shows it.
 */
public class RewardDialog extends PopDialog {

	public static class TitleBlock {
		public Actor titleLabel, titleGroup;
	}

	public TitleBlock titleBlock = new TitleBlock();
	public Group rewardsGroup;
	public List<Reward> rewards;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/reward_dialog.xml");
	}

	@Override
	public void initUI() {
		titleBlock.titleGroup = findActor("titleGroup");
		titleBlock.titleLabel = findActor("titleLabel");
		rewardsGroup = findActor("rewardsGroup");
		// Hidden by default; a caller that wants a title fills titleBlock and makes it visible.
		titleBlock.titleGroup.setVisible(false);
	}

	/**
	 * Granting happens here, not on close, so each call grants its list again; a second call
	 * replaces the displayed row but keeps the earlier grant.
	 */
	public void setRewards(List<Reward> rewards) {
		this.rewards = rewards;
		for (Reward reward : rewards) {
			RewardFactory.grantReward(reward);
		}
		showRewards(rewardsGroup, rewards);
		SoundManager.playSound("common/sound.reward.coin");
	}

	/** Puts the rewards in one centred row into the group, in place of what it showed. */
	public static void showRewards(Group group, List<Reward> rewards) {
		// Clearing first keeps repeated calls from stacking rows.
		group.clearChildren();
		SimpleRewardItem[] items = new SimpleRewardItem[rewards.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SimpleRewardItem(rewards.get(i));
		}
		Group row = new Group();
		group.addActor(row);
		// The row is laid out before it is centred, so the centring uses the row's final size; an
		// empty list still adds an empty row.
		GdxUtils.layoutHorizontally(row, 20, 0, items);
		GdxUtils.centerInParent(row);
	}
}

/*
 * Shows every candidate reward and, when opened, grants one of them through RewardDialog. initUI
 * builds the candidate list once and displays it, and the open handler picks from that same list,
 * so the prize is always one of the items shown. onDismiss, set by the caller, becomes the reward
 * dialog's close callback; this dialog's own closeCallback is not passed on.
 */
package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.GroupUtil;
import app.util.SoundManager;
import reward.tapcard.Reward;
import reward.tapcard.RewardFactory;

/**
 * 幸运礼包 (the pack that flies over the main screen): opening it gives one of the small rewards,
 * then onDismiss runs; closing it unopened runs the close callback, which lets the pack fly again.
 */
public class LuckyPackDialog extends PopDialog {

	public Runnable onDismiss;
	public Actor openButton;
	public Group rewardsGroup;
	/**
	 * Filled in initUI and read again by the open handler, so what is shown and what can be won
	 * stay the same list.
	 */
	public List<Reward> candidates;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/lucky_pack_dialog.xml");
	}

	@Override
	public void initUI() {
		openButton = findActor("open");
		rewardsGroup = findActor("rewardsGroup");
		candidates = RewardFactory.createFakeRewards();
		RewardDialog.showRewards(rewardsGroup, candidates);
	}

	@Override
	public void bindListeners() {
		bindClickListener(openButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.zalvavex.open");
				final Stage stage = getStage();
				final List<Reward> won = new ArrayList<Reward>();
				// The bounds include both ends, so with 4 candidates any index from 0 to 3 can
				// come up.
				won.add(candidates.get(MathUtils.random(candidates.size() - 1)));
				hide(new Runnable() {
					@Override
					public void run() {
						RewardDialog rewardDialog = new RewardDialog().build(stage);
						rewardDialog.setRewards(won);
						rewardDialog.setCloseCallback(onDismiss);
					}
				});
			}
		});
	}
}

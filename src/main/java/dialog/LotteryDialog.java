/*
 * Lets the player draw one reward from RewardFactory.createFakeRewards. initUI reads once whether
 * a free draw is due and, together with the ad state, decides whether the draw button is touchable
 * and which hint the label shows. The click handler stamps today's date only for a free draw,
 * picks one candidate at random, hides this dialog and hands a one-item list to a new
 * RewardDialog, which grants it.
 */
package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.bridge.BannerUtil;
import app.bridge.DataHolder2;
import app.bridge.UserData;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import reward.tapcard.Reward;
import reward.tapcard.RewardFactory;

/**
 * 抽彩蛋: one free draw a day (the "lotteryDate" that DataHolder2.isLotteryDue reads), more only
 * with a ready video ad. A draw gives one of the small rewards.
 */
public class LotteryDialog extends PopDialog {

	public DisableableButton drawButton;
	public Label infoLabel;
	/**
	 * Captured once in initUI; the click uses this value rather than checking again.
	 */
	public boolean free;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/lottery_dialog.xml");
	}

	@Override
	public void initUI() {
		drawButton = findActor("draw");
		infoLabel = findActor("infoLabel");
		free = DataHolder2.getInstance().isLotteryDue();
		// Not free but with an ad ready gives a touchable button and "Watch a video to draw"; with
		// neither, the button is disabled and the label reads "Come back tomorrow".
		boolean canDraw = free || BannerUtil.isAdReady();
		drawButton.setTouchable(canDraw ? Touchable.enabled : Touchable.disabled);
		infoLabel.setText(free ? "Free draw!" : (canDraw ? "Watch a video to draw" : "Come back tomorrow"));
	}

	@Override
	public void bindListeners() {
		bindClickListener(drawButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				if (free) {
					DataHolder2 holder = DataHolder2.getInstance();
					// Only a free draw writes today's date under "lotteryDate"; any other draw
					// leaves the stored date as it was.
					MiscUtils.putString(UserData.getInstance().settingsPrefs, "lotteryDate",
							((java.text.DateFormat) holder.second).format(new Date()), true);
				}
				List<Reward> candidates = RewardFactory.createFakeRewards();
				final List<Reward> won = new ArrayList<Reward>();
				// MathUtils.random(n) includes both 0 and n, so size minus 1 covers every index;
				// with 5 candidates it picks 0 to 4.
				won.add(candidates.get(MathUtils.random(candidates.size() - 1)));
				final Stage stage = getStage();
				hide(new Runnable() {
					@Override
					public void run() {
						RewardDialog rewardDialog = new RewardDialog().build(stage);
						rewardDialog.setRewards(won);
						rewardDialog.setCloseCallback(closeCallback);
					}
				});
			}
		});
	}
}

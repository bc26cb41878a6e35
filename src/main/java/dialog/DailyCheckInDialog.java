/*
 * Offers one day's rewards and records the claim. initProperties derives the day from the number
 * of stored check-ins and loads that day's rewards, and initUI shows them. The claim handler
 * appends today's date to the list, writes the joined list back, hides this dialog and then opens
 * a RewardDialog, which grants the rewards and takes over this dialog's close callback.
 */
package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import app.bridge.ActorHolder;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import reward.tapcard.Reward;

/**
 * 每日签到: the reward of the next day in the seven-day cycle; claiming records today in
 * "dailyCheckIn" (the list ActorHolder reads) and hands the rewards over.
 */
public class DailyCheckInDialog extends PopDialog {

	public int day;
	public List<Reward> rewards;
	public Label dayLabel;
	public Group rewardsGroup;
	public Actor claimButton;

	@Override
	public void initProperties() {
		// The count modulo 7: with 9 stored check-ins day is 2, shown as "Day 3"; an empty list
		// gives day 0.
		day = ActorHolder.getInstance().getDailyCheckIns().size() % 7;
		rewards = ActorHolder.getInstance().getDayReward(day).rewards;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/daily_check_in_dialog.xml");
	}

	@Override
	public void initUI() {
		dayLabel = findActor("dayLabel");
		rewardsGroup = findActor("rewardsGroup");
		claimButton = findActor("claim");
		dayLabel.setText("Day " + (day + 1));
		RewardDialog.showRewards(rewardsGroup, rewards);
	}

	@Override
	public void bindListeners() {
		bindClickListener(claimButton, new Runnable() {
			@Override
			public void run() {
				// While canTouch is false the click is dropped, so nothing is recorded or granted.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				ActorHolder holder = ActorHolder.getInstance();
				List<String> checkIns = holder.getDailyCheckIns();
				// Adds to the list that ActorHolder returned, then stores it joined by commas, so
				// two dates are saved as "first,second".
				checkIns.add(((DateFormat) holder.primary).format(new Date()));
				MiscUtils.putString((Preferences) holder.tertiary, "dailyCheckIn", String.join(",", checkIns), true);
				// Read before hide so that the reward dialog is built on the stage this dialog was
				// shown on.
				final Stage stage = getStage();
				hide(new Runnable() {
					@Override
					public void run() {
						RewardDialog rewardDialog = new RewardDialog().build(stage);
						rewardDialog.setRewards(rewards);
						// The caller's close callback moves to the reward dialog, so it runs after
						// the rewards are dismissed.
						rewardDialog.setCloseCallback(closeCallback);
					}
				});
			}
		});
	}
}

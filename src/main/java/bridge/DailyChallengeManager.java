package bridge;

import app.bridge.UserData;
import app.util.MiscUtils;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import reward.tapcard.Reward;
import reward.tapcard.RewardPool;

/**
 * Today's daily challenge, kept in the settings store: five levels picked from those already
 * passed ("dailyChallengeList"), the levels finished in this round ("dailyChallengeFinishedCount")
 * and the rounds played ("dailyChallengeTimes"), all for the day in "dailyChallengeDate". A round
 * pays rewardPool1 after two levels and rewardPool2 after all five.
 */
public class DailyChallengeManager {
	public static final int MAX_TIMES = 2;
	/**
	 * Levels per round; generateLevels returns fewer when fewer levels are passed.
	 */
	public static final int LEVEL_COUNT = 5;

	public static DailyChallengeManager instance;

	public Preferences preferences = UserData.getInstance().settingsPrefs;
	/**
	 * Day key in local time, compared with the stored dailyChallengeDate by isToday.
	 */
	public DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	public RewardPool rewardPool1 = new RewardPool(1);
	public RewardPool rewardPool2 = new RewardPool(2);

	public static synchronized DailyChallengeManager getInstance() {
		if (instance == null) {
			instance = new DailyChallengeManager();
		}
		return instance;
	}

	public DailyChallengeManager() {
		rewardPool1.rewards = new ArrayList<Reward>();
		rewardPool1.rewards.add(new Reward(RewardType.coin, 100));
		rewardPool1.rewards.add(new Reward(RewardType.boosterA, 1));
		rewardPool2.rewards = new ArrayList<Reward>();
		rewardPool2.rewards.add(new Reward(RewardType.coin, 300));
		rewardPool2.rewards.add(new Reward(RewardType.boosterB, 1));
		rewardPool2.rewards.add(new Reward(RewardType.boosterC, 1));
	}

	/**
	 * Five different levels out of those passed, in random order.
	 */
	public List<Integer> generateLevels() {
		List<Integer> passed = new ArrayList<Integer>();
		// Levels 1 up to the pass level; with none passed the list is empty.
		for (int level = 1; level <= UserData.getInstance().getPassLevel(); level++) {
			passed.add(level);
		}
		Collections.shuffle(passed);
		// Copied because subList is a view over the shuffled list; fewer than five passed levels
		// returns all of them.
		return new ArrayList<Integer>(passed.subList(0, Math.min(LEVEL_COUNT, passed.size())));
	}

	/**
	 * [3, 1, 4] gives "3,1,4"; an empty list gives "".
	 */
	public String joinLevels(List<Integer> levels) {
		StringBuilder sb = new StringBuilder();
		for (Integer level : levels) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(level);
		}
		return sb.toString();
	}

	/**
	 * Levels finished in today's round; 0 before today's challenge starts.
	 */
	public int getFinishCount() {
		// A count saved on an earlier day reads as 0 but is not cleared here.
		return isToday() ? MiscUtils.getInt(preferences, "dailyChallengeFinishedCount", 0) : 0;
	}

	/**
	 * Rounds played today.
	 */
	public int getChallengeTimes() {
		return isToday() ? MiscUtils.getInt(preferences, "dailyChallengeTimes", 0) : 0;
	}

	/**
	 * Time left until the next day's challenge, as HH:MM:SS.
	 */
	public String getTimeText() {
		Calendar next = Calendar.getInstance();
		// Midnight tonight, found by zeroing today's time and adding one day; one hour before it
		// leaves 3600000 ms.
		next.set(Calendar.HOUR_OF_DAY, 0);
		next.set(Calendar.MINUTE, 0);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		next.add(Calendar.DAY_OF_MONTH, 1);
		return MiscUtils.formatTimeHms(next.getTimeInMillis() - System.currentTimeMillis());
	}

	private boolean isToday() {
		// With no stored date the comparison is against null, which reads as not today.
		return dateFormat.format(new Date()).equals(MiscUtils.getString(preferences, "dailyChallengeDate", null));
	}
}

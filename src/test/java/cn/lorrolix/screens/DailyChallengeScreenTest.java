/*
 * Runs DailyChallengeScreen's set-up without drawing it: enter() hands the screen its context map
 * and calls initProperties directly, and storeRound writes the four preferences the manager reads.
 * Each test stores a round, enters the screen (often the same instance more than once) and checks
 * the levels, counts and state it takes from them.
 */
package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bridge.UserData;
import app.util.MiscUtils;

import bridge.DailyChallengeManager;

import com.badlogic.gdx.Preferences;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import support.HeadlessGame;

/**
 * The daily challenge as the game enters it: VGame.goScreen hands DailyChallengeScreen its context
 * (MainScreen: autoMoveToNextChallenge false; LevelResultHandler after a level: true), then show()
 * runs initProperties, which reads or makes today's round through DailyChallengeManager.
 */
public class DailyChallengeScreenTest extends HeadlessGame {
	private Preferences prefs;
	private String today;

	@Before
	public void setUp() throws Exception {
		// Clearing the singleton makes getInstance build a new manager, so this test does not
		// reuse the one an earlier test left.
		DailyChallengeManager.instance = null;
		prefs = DailyChallengeManager.getInstance().preferences;
		today = DailyChallengeManager.getInstance().dateFormat.format(new Date());
		// passLevel 30 bounds the levels a new round may pick: each must lie in 1..30.
		UserData.getInstance().setInt("passLevel", 30);
	}

	/**
	 * The same screen can be entered again, as the game returns to it; each entry replaces its
	 * context and reruns initProperties.
	 */
	private DailyChallengeScreen enter(DailyChallengeScreen screen, boolean autoMove) {
		Map<String, Object> context = new HashMap<String, Object>();
		context.put(DailyChallengeScreen.key_autoMoveToNextChallenge, autoMove);
		screen.setContextMap(context);
		screen.initProperties();
		return screen;
	}

	/**
	 * Only the last of the four writes passes true.
	 */
	private void storeRound(String date, String levels, int finished, int times) {
		MiscUtils.putString(prefs, "dailyChallengeDate", date, false);
		MiscUtils.putString(prefs, "dailyChallengeList", levels, false);
		MiscUtils.putInt(prefs, "dailyChallengeFinishedCount", finished, false);
		MiscUtils.putInt(prefs, "dailyChallengeTimes", times, true);
	}

	@Test
	public void firstVisitMakesTodaysRoundAndAWonLevelMovesOnInIt() {
		DailyChallengeScreen screen = enter(new DailyChallengeScreen(null), false);
		List<Integer> levels = screen.levels;
		// Five levels, all different.
		assertEquals(5, new HashSet<Integer>(levels).size());
		for (int level : levels) {
			assertTrue("level " + level + " was not passed", level >= 1 && level <= 30);
		}
		// The new round is stored: its list as joinLevels writes it, and today as its date.
		assertEquals(DailyChallengeManager.getInstance().joinLevels(levels), MiscUtils.getString(prefs, "dailyChallengeList", null));
		assertEquals(today, MiscUtils.getString(prefs, "dailyChallengeDate", null));
		assertEquals(0, screen.finishCount);
		assertEquals(0, screen.challengeTimes);
		assertEquals(DailyChallengeScreen.STATE_NOMAL, screen.state);

		// Two levels won (LevelResultHandler stores the count), then back with movement: the same
		// five levels, and the head walks to the first reward.
		MiscUtils.putInt(prefs, "dailyChallengeFinishedCount", 2, true);
		// Same day, same stored list, so re-entering keeps the five levels and picks up the 2
		// finished.
		enter(screen, true);
		assertEquals(levels, screen.levels);
		assertEquals(2, screen.finishCount);
		assertEquals(DailyChallengeScreen.STATE_FINISH_1_TIMES_2_LEVELS_MOVE, screen.state);
	}

	@Test
	public void anOldDayOrABrokenListStartsAFreshRound() {
		// A round stored for another day reads as 0 finished and 0 rounds even before the screen
		// is entered.
		storeRound("20000101", "3,4,5,6,7", 3, 1);
		assertEquals(0, DailyChallengeManager.getInstance().getFinishCount());
		assertEquals(0, DailyChallengeManager.getInstance().getChallengeTimes());
		DailyChallengeScreen screen = enter(new DailyChallengeScreen(null), false);
		assertEquals(5, screen.levels.size());
		assertEquals(today, MiscUtils.getString(prefs, "dailyChallengeDate", null));
		assertEquals(0, screen.finishCount);
		assertEquals(0, screen.challengeTimes);
		// Entering makes today's round and writes the round count back as 0.
		assertEquals(0, MiscUtils.getInt(prefs, "dailyChallengeTimes", -1));

		// Today's date but only four levels: a list that is not five long is thrown away and a
		// fresh round begins with both counts at 0.
		storeRound(today, "3,4,5,6", 3, 1);
		enter(screen, false);
		assertEquals(5, screen.levels.size());
		assertEquals(0, screen.finishCount);
		assertEquals(0, screen.challengeTimes);
	}

	@Test
	public void stateFollowsTheRoundAndTheLevelsFinished() {
		// {autoMove 0/1, round (challengeTimes), levels finished, expected state}
		int[][] cases = {
				{0, 0, 4, DailyChallengeScreen.STATE_NOMAL},
				{0, 0, 5, DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS},
				{0, 1, 5, DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS},
				{1, 0, 3, DailyChallengeScreen.STATE_NOMAL_MOVE},
				{1, 0, 5, DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE},
				{1, 1, 2, DailyChallengeScreen.STATE_FINISH_2_TIMES_2_LEVELS_MOVE},
				{1, 1, 5, DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE},
		};
		// One screen serves every case, so each entry must set levels, counts and state anew
		// rather than keep the last case's values.
		DailyChallengeScreen screen = new DailyChallengeScreen(null);
		for (int[] c : cases) {
			// The round count is first stored as the number 0 and then overwritten below as a
			// string.
			storeRound(today, "3,4,5,6,7", c[2], 0);
			// challengeOnceMore stores the round as a string; it has to read back as a number.
			MiscUtils.putString(prefs, "dailyChallengeTimes", c[1] + "", true);
			enter(screen, c[0] == 1);
			String at = "autoMove=" + c[0] + " round=" + c[1] + " finished=" + c[2];
			assertEquals(at, c[1], screen.challengeTimes);
			assertEquals(at, c[2], screen.finishCount);
			// For example, autoMove 1, round 1, 2 finished must give
			// STATE_FINISH_2_TIMES_2_LEVELS_MOVE.
			assertEquals(at, c[3], screen.state);
		}
	}
}

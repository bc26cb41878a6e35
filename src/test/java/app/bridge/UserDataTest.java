/*
 * Checks that UserData writes survive HeadlessGame.restart, and tests the rules for coins, daily
 * counts, booster text and online time. setUp takes the UserData singleton. After a restart the
 * test fetches the instance again and reads through that one.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.match.handlers.TextJoiner;
import app.match.judge.LevelRecord;
import app.util.MiscUtils;

import cn.lorrolix.entities.BoosterType;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import support.HeadlessGame;
import user.GameUser;

/**
 * Local saves as the game writes them (LevelResultHandler, the shops, the rewards): the player,
 * coins, lives, level records and VIP survive closing and reopening the game.
 */
public class UserDataTest extends HeadlessGame {
	private UserData data;

	@Before
	public void setUp() throws Exception {
		data = UserData.getInstance();
	}

	@Test
	public void levelWinCoinsLivesAndVipSurviveAReload() throws Exception {
		GameUser user = data.loadCurrentUser();
		user.user.setPassLevel(12);
		user.user.setScore(2300);
		user.user.setStar(36);
		user.lives = 4;
		// Level 12's record is stored under the key "12" as score and stars joined by "|".
		// loadRecord reads it back as 2300 and 3.
		MiscUtils.putString(data.dataPrefs, "12", TextJoiner.join(2300, "|", 3), true);
		data.saveCurrentUser(user);
		data.addCoins(500);
		data.spendCoins(120);
		data.addLives(1);
		GameData.getInstance().saveVip(1);

		HeadlessGame.restart();
		UserData reloaded = UserData.getInstance();
		GameUser back = reloaded.loadCurrentUser();
		assertEquals(Integer.valueOf(12), back.user.getPassLevel());
		assertEquals(13, reloaded.getNextLevel());
		assertEquals(Integer.valueOf(2300), back.user.getScore());
		assertEquals(Integer.valueOf(36), back.user.getStar());
		// 500 added minus 120 spent gives 380, so the save must start with no coins; four saved
		// lives plus one added gives 5.
		assertEquals(Integer.valueOf(380), back.user.getCoin());
		assertEquals(5, reloaded.getLives());
		LevelRecord record = reloaded.loadRecord(12);
		assertEquals(2300, record.score);
		assertEquals(3, record.stars);
		assertNull(reloaded.loadRecord(13));
		assertEquals(1, GameData.getInstance().getVipStatus());
	}

	@Test
	public void spendingMoreCoinsThanHeldLeavesNone() {
		data.setCoins(30);
		data.spendCoins(50);
		// Spending 50 of 30 stops at zero instead of going to -20.
		assertEquals(0, data.getCoins());
	}

	@Test
	public void dailyCountsRestartOnANewDay() {
		data.addDailyCount("watchAd", 1);
		data.addDailyCount("watchAd", 2);
		assertEquals(3, data.getDailyCount("watchAd"));
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86_400_000L));
		// A daily count is stored as a yyyyMMdd date, a comma and the number. Yesterday's date
		// makes the count read as 0 although 5 is stored, and the next add starts again from 0.
		MiscUtils.putString(data.settingsPrefs, "watchAd", yesterday + ",5", true);
		assertEquals(0, data.getDailyCount("watchAd"));
		data.addDailyCount("watchAd", 1);
		assertEquals(1, data.getDailyCount("watchAd"));
		// A value that doesn't have that form also reads as 0.
		MiscUtils.putString(data.settingsPrefs, "watchAd", "junk", true);
		assertEquals(0, data.getDailyCount("watchAd"));
	}

	@Test
	public void boosterCountsAndTheSignedInAccountsBoosterTextAreKept() {
		GameUser user = data.loadCurrentUser();
		user.boosterCounts.put(BoosterType.boosterBomb, 4);
		data.saveCurrentUser(user);
		data.addInt(BoosterType.boosterCross.code, 3);
		// The text lists every booster type as code:count. removeOne was never set and shows 0,
		// bomb comes from boosterCounts, and cross comes from addInt under its code.
		assertEquals("removeOne:0;bomb:4;cross:3", data.loadCurrentUser().user.getBoosterInfo());

		// a signed-in account brings its counts as text (SyncUserHandler)
		user = data.loadCurrentUser();
		user.user.setBoosterInfo("removeOne:2;bomb:7");
		user.boosterCounts.clear();
		data.saveCurrentUser(user);
		GameUser back = data.loadCurrentUser();
		// With boosterCounts emptied, the account's text fills the counts it names (bomb 7).
		// cross, which the text leaves out, keeps its stored 3.
		assertEquals("removeOne:2;bomb:7;cross:3", back.user.getBoosterInfo());
		assertEquals(Integer.valueOf(7), back.boosterCounts.get(BoosterType.boosterBomb));
	}

	@Test
	public void onlineTimeAddsTheTimeSinceStart() {
		MiscUtils.putString(data.settingsPrefs, "onlineTime", "01:02:03", true);
		MiscUtils.putLong(data.settingsPrefs, "startTime", System.currentTimeMillis() - 60_000, true);
		data.updateOnlineTime2();
		String online = data.loadCurrentUser().user.getOnlineTime();
		// 01:02:03 plus the 60 seconds since the stored start gives 01:03:03, or 01:03:04 if a
		// second ticks over during the call. The call also restarts the start time, so the time
		// since start then reads under a second.
		assertTrue(online, online.equals("01:03:03") || online.equals("01:03:04"));
		assertTrue(data.getTimeSinceStart() < 1000);
	}
}

/*
 * Persists player state in two libGDX Preferences files whose names carry the orientation name.
 * settingsPrefs holds profile fields, coins, lives, booster counts, timers and dated daily
 * counters, while dataPrefs holds one record string per level, keyed by level index.
 * loadCurrentUser builds fresh GameUser and SocializeUser objects from settingsPrefs on every
 * call, and saveCurrentUser writes them back key by key, so edits to a loaded user persist only
 * once it is saved. The single-key helpers read and write the same keys directly.
 */
package app.bridge;

import app.dialog.HeadPicDialog;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.StringUtils;

import app.screen.ScreenMetrics;
import user.GameUser;
import app.match.judge.LevelRecord;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserData {
	public Preferences settingsPrefs;
	public Preferences dataPrefs;
	
	/**
	 * Formats the local day for daily counters; the stored value is that day string, a comma and
	 * the count.
	 */
	public DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	public UserData() {
		settingsPrefs = Gdx.app.getPreferences(ScreenMetrics.orientationName+"_gameSetting");
		dataPrefs = Gdx.app.getPreferences(ScreenMetrics.orientationName+"_gameData");
	}
	
	public static UserData instance;
	/**
	 * Creation is lazy and synchronized. The first call needs Gdx.app, since the constructor opens
	 * both Preferences.
	 */
	public static synchronized UserData getInstance(){
		if(instance==null) {
			instance = new UserData();
		}
		return instance;
	}
	
	public boolean getBoolean(String name, boolean defVal){
		return MiscUtils.getBoolean(settingsPrefs, name, defVal);
	}
	
	public void setSavingCoins(int coins){
		MiscUtils.putInt(settingsPrefs, "savingCoins", coins, true);
	}
	
	public void setUnlimitedLifeExpireTime(long timestamp){
		MiscUtils.putLong(settingsPrefs, "unlimitedLifeExpireTime", timestamp, true);
	}
	
	/**
	 * Adds the time since startTime to the stored onlineTime and then resets startTime, so
	 * repeated calls add only the time since the previous call. The stored text may be h:m:s, m:s
	 * or s: "01:02:03" gives 3723 s, that is 3,723,000 ms, and with 60,000 ms elapsed the new
	 * total is 3,783,000 ms. Any other field count counts as 0.
	 */
	public void updateOnlineTime2() {
    	GameUser gameUser = loadCurrentUser();
		SocializeUser user = gameUser.user;
		long val = getTimeSinceStart();
		String onlineTime = MiscUtils.getString(settingsPrefs, "onlineTime", "00:00:00");
		long interval = 0;
		if(onlineTime!=null && !onlineTime.isEmpty()){
			String[] arr = onlineTime.split(":");
			if(arr.length==3){
				int hours = MiscUtils.parseIntSafe(arr[0]);
				int minutes = MiscUtils.parseIntSafe(arr[1]);
				int seconds = MiscUtils.parseIntSafe(arr[2]);
				interval = hours*60*60+minutes*60+seconds;
			}else if(arr.length==2){
				int minutes = MiscUtils.parseIntSafe(arr[0]);
				int seconds = MiscUtils.parseIntSafe(arr[1]);
				interval = minutes*60+seconds;
			}else if(arr.length==1){
				int seconds = MiscUtils.parseIntSafe(arr[0]);
				interval = seconds;
			}
		}
		
		// Converts seconds to milliseconds to match getTimeSinceStart.
		interval = interval*1000;

		long total = val+interval;
		user.setOnlineTime(MiscUtils.formatTimeHms(total));

		LogUtil.debug("updateOnlineTime() - user="+gameUser.user);
		// The user is saved before startTime is reset; the save writes onlineTime along with every
		// other user field.
		saveCurrentUser(gameUser);
		MiscUtils.putLong(settingsPrefs, "startTime", System.currentTimeMillis(), true);
	}
	
	/**
	 * Floors at zero: 30 coins minus 50 stores 0. A negative coins value raises the balance.
	 */
	public void spendCoins(int coins) {
		int remain = getCoins()-coins;
		if(remain<0) remain = 0;
		setCoins(remain);
	}
	
	public int getInt(String name) {
		return MiscUtils.getInt(settingsPrefs, name, 0);
	}
	
	public int getCoins() {
		return MiscUtils.getInt(settingsPrefs, "coins", 0);
	}
	
	/**
	 * The value is "day,count". A count from an earlier day, a missing value or an unreadable one
	 * (no comma, or a non-numeric count) all give 0, and the unreadable case also prints its stack
	 * trace.
	 */
	public int getDailyCount(String action){
		String val = MiscUtils.getString(settingsPrefs, action, null);
		int count = 0;
		if(val!=null){
			try{
				String[] arr = val.split(",");
				String day = arr[0];
				count = Integer.parseInt(arr[1]);
				
				Date now = new Date();
				
				if(!dateFormat.format(now).equals(day)) {
					count = 0;
				}
			}catch(Exception e){
				count = 0;
				e.printStackTrace();
			}
		}
		return count;
	}
	
	public final int unboxOrZero(Integer val) {
		return val!=null?val:0;
	}
	
	/**
	 * Record format is "score|stars" (as LevelResultHandler writes it) or "score|stars|extra". A
	 * missing or empty entry returns
	 * null. Any other field count returns a record with default fields, and a non-numeric stars or
	 * score throws.
	 */
	public LevelRecord loadRecord(int index) {
		LevelRecord record = null;
		// Keys are the level index in decimal, so level 12 is read from key "12".
		String data = MiscUtils.getString(dataPrefs, index+"", null);
		if(data!=null && !"".equals(data)){
			// The bar is escaped because split takes a regular expression; an unescaped bar would
			// split between every character.
			String[] strs = data.split("\\|");
			if(strs!=null){
				record = new LevelRecord();
				
				if(strs.length==2){
					// The first field is the score and the second the stars, so "1200|3" gives
					// score 1200 and stars 3.
					int stars = Integer.parseInt(strs[1]);
					int score = Integer.parseInt(strs[0]);
					record.stars = stars;
					record.score = score;
					record.index = index;
				}else if(strs.length==3){
					int stars = Integer.parseInt(strs[1]);
					int score = Integer.parseInt(strs[0]);
					record.stars = stars;
					record.score = score;
					record.extra = StringUtils.parseNumber(strs[2]);
					record.index = index;
				}
			}
		}
		return record;
	}
	
	public int getLives() {
		return MiscUtils.getInt(settingsPrefs, "lives", 0);
	}
	
	/**
	 * A passLevel of 0, the default, makes level 1 next.
	 */
	public int getNextLevel() {
		return getPassLevel()+1;
	}
	
	public int getPassLevel() {
		return MiscUtils.getInt(settingsPrefs, "passLevel", 0);
	}
	
	/**
	 * With no startTime stored, the default is now, so the result is about 0; a clock set back can
	 * make it negative.
	 */
	public long getTimeSinceStart(){
		long startTime = MiscUtils.getLong(settingsPrefs, "startTime", System.currentTimeMillis());
		long val = System.currentTimeMillis()-startTime;
		return val;
	}
	
	/**
	 * A non-null display name always maps to the same picture in head1..head55, for example
	 * hashCode 112 gives 112%HeadPicDialog.HEAD_COUNT+1 = head3. Without a name the picture is random.
	 */
	public final String defaultHeadPicName(SocializeUser user){
		String username = user.getDisplayName();
		// This random index is drawn on every call but kept only when the display name is null.
		int headPicIndex = MathUtils.random(1,HeadPicDialog.HEAD_COUNT);
		if(username!=null){
			headPicIndex = Math.abs(username.hashCode())%HeadPicDialog.HEAD_COUNT+1;
		}
		return "head"+headPicIndex;
	}
	
	public int getSavingCoins(){
		return MiscUtils.getInt(settingsPrefs, "savingCoins", 0);
	}
	
	public long getUnlimitedLifeExpireTime(){
		return MiscUtils.getLong(settingsPrefs, "unlimitedLifeExpireTime", 0);
	}
	
	public boolean isRewardInitialized(String rewardsKey) {
		return getBoolean("init_reward_"+rewardsKey, false);
	}
	
	/**
	 * Reads, adds and writes back with no bounds; a missing name counts as 0.
	 */
	public void addInt(String name, int coins) {
		int val = MiscUtils.getInt(settingsPrefs, name, 0);
		val = val+coins;
		MiscUtils.putInt(settingsPrefs, name, val, true);
	}

	/**
	 * Unlike spendCoins, does not clamp, so a negative argument can take the balance below zero.
	 */
	public void addCoins(int coins) {
		setCoins(getCoins()+coins);
	}
	
	/**
	 * Stores today's date with the new total. Because getDailyCount returns 0 for an older day, 4
	 * from yesterday plus 1 stores 1, while 4 from today plus 1 stores 5.
	 */
	public void addDailyCount(String action, int count){
		int curr = getDailyCount(action);
		curr += count;
		String val = dateFormat.format(new Date())+","+curr;
		MiscUtils.putString(settingsPrefs, action, val, true);
	}
	
	/**
	 * No upper or lower bound is applied.
	 */
	public void addLives(int lives) {
		int val = getLives();
		val = val+lives;
		setLives(val);
	}
	
	/**
	 * Builds new objects from the stored keys each time; nothing is cached, so a loaded user
	 * reflects the preferences at the moment of the call.
	 */
	public GameUser loadCurrentUser() {
		GameUser gameUser = new GameUser();
		
		SocializeUser user = new SocializeUser();
		user.setId(StringUtils.parseNumber(MiscUtils.getString(settingsPrefs, "id", "0")));
		user.setChannalUserId(MiscUtils.getString(settingsPrefs, "channalUserId", null));
		user.setChannalCode(MiscUtils.getString(settingsPrefs, "channalCode", null));
		user.setUsername(MiscUtils.getString(settingsPrefs, "username", null));
		user.setDisplayName(MiscUtils.getString(settingsPrefs, "displayName", null));
		user.setGender(MiscUtils.getInt(settingsPrefs, "gender", 0));
		user.setPassLevel(MiscUtils.getInt(settingsPrefs, "passLevel", 0));
		user.setChallengeLevel(MiscUtils.getInt(settingsPrefs, "challengeLevel", 0));
		user.setScore(MiscUtils.getInt(settingsPrefs, "score", 0));
		user.setCoin(MiscUtils.getInt(settingsPrefs, "coins", 0));
		user.setStar(MiscUtils.getInt(settingsPrefs, "stars", 0));
		user.setSavingCoin(MiscUtils.getInt(settingsPrefs, "savingCoins", 0));
		user.setHeadPicFileName(MiscUtils.getString(settingsPrefs, "headPicFileName", null));
		
		user.setRemoveAd(MiscUtils.getInt(settingsPrefs, "removeAd", 0));
		user.setBeginnerPack(MiscUtils.getInt(settingsPrefs, "beginnerPack", 0));
		user.setCrack(MiscUtils.getInt(settingsPrefs, "crack", 0));
		
		user.setOnlineTime(MiscUtils.getString(settingsPrefs, "onlineTime", "00:00:00"));

		user.setSuccTimes(MiscUtils.getInt(settingsPrefs, "succTimes", 0));
		user.setFailTimes(MiscUtils.getInt(settingsPrefs, "failTimes", 0));
		user.setTotalTimes(MiscUtils.getInt(settingsPrefs, "totalTimes", 0));
		
		String boosterInfo = "";
		// Builds "code:count" pairs joined by semicolons. The trailing semicolon is cut below, and
		// with no booster types the text stays empty.
		for(BoosterType bt : BoosterType.values()) {
			Integer val = MiscUtils.getInt(settingsPrefs, bt.code, 0);
			boosterInfo+=bt.code+":"+val+";";
		}
		if (boosterInfo.endsWith(";")) {
			boosterInfo = boosterInfo.substring(0, boosterInfo.length()-1);
		}
		user.setBoosterInfo(boosterInfo);
		
		// A missing, blank or non-"head" picture name is replaced by the name-based default, but
		// only on the returned object; saveCurrentUser is what writes it.
		if(user.getHeadPicFileName()==null || "".equals(user.getHeadPicFileName().trim()) || !user.getHeadPicFileName().startsWith("head")){
			user.setHeadPicFileName(defaultHeadPicName(user));
		}
		
		gameUser.user = user;
		gameUser.lives = MiscUtils.getInt(settingsPrefs, "lives", 0);
		gameUser.initLives = MiscUtils.getBoolean(settingsPrefs, "initLives", false);
		gameUser.lastPlayTime = MiscUtils.getLong(settingsPrefs, "lastPlayTime", 0);
		gameUser.lastLostLifeTime = MiscUtils.getLong(settingsPrefs, "lastLostLifeTime", 0);
		gameUser.comment = MiscUtils.getInt(settingsPrefs, "comment", 0);
		gameUser.language = MiscUtils.getString(settingsPrefs, "language", "");
		// Booster counts are also returned in boosterCounts, which saveCurrentUser writes last.
		for(BoosterType bt : BoosterType.values()) {
			Integer val = MiscUtils.getInt(settingsPrefs, bt.code, 0);
			gameUser.boosterCounts.put(bt, val);
		}
		
		return gameUser;
	}
	
	/**
	 * Every write passes false and one flush follows at the end. Null strings are stored as empty
	 * and null numbers as 0.
	 */
	public void saveCurrentUser(GameUser gameUser) {
		SocializeUser user = gameUser.user;
		LogUtil.debug("saveCurrUser() - user="+user);
		
		if(user.getHeadPicFileName()==null || "".equals(user.getHeadPicFileName().trim()) || !user.getHeadPicFileName().startsWith("head")){
			user.setHeadPicFileName(defaultHeadPicName(user));
		}
		
		MiscUtils.putInt(settingsPrefs, "id", unboxOrZero(user.getId()), false);
		MiscUtils.putString(settingsPrefs, "channalUserId", nullToEmpty(user.getChannalUserId()), false);
		MiscUtils.putString(settingsPrefs, "channalCode", nullToEmpty(user.getChannalCode()), false);
		MiscUtils.putString(settingsPrefs, "username", nullToEmpty(user.getUsername()), false);
		MiscUtils.putString(settingsPrefs, "displayName", nullToEmpty(user.getDisplayName()), false);
		MiscUtils.putInt(settingsPrefs, "gender", unboxOrZero(user.getGender()), false);
		MiscUtils.putInt(settingsPrefs, "passLevel", unboxOrZero(user.getPassLevel()), false);
		MiscUtils.putInt(settingsPrefs, "challengeLevel", unboxOrZero(user.getChallengeLevel()), false);
		MiscUtils.putInt(settingsPrefs, "score", unboxOrZero(user.getScore()), false);
		MiscUtils.putInt(settingsPrefs, "coins", unboxOrZero(user.getCoin()), false);
		MiscUtils.putInt(settingsPrefs, "stars", unboxOrZero(user.getStar()), false);
		MiscUtils.putInt(settingsPrefs, "savingCoins", unboxOrZero(user.getSavingCoin()), false);
		MiscUtils.putString(settingsPrefs, "headPicFileName", nullToEmpty(user.getHeadPicFileName()), false);
		MiscUtils.putInt(settingsPrefs, "removeAd", unboxOrZero(user.getRemoveAd()), false);
		MiscUtils.putInt(settingsPrefs, "beginnerPack", unboxOrZero(user.getBeginnerPack()), false);
		MiscUtils.putInt(settingsPrefs, "crack", unboxOrZero(user.getCrack()), false);
		
		MiscUtils.putString(settingsPrefs, "onlineTime", nullToEmpty(user.getOnlineTime()), false);
		
		MiscUtils.putInt(settingsPrefs, "succTimes", unboxOrZero(user.getSuccTimes()), false);
		MiscUtils.putInt(settingsPrefs, "failTimes", unboxOrZero(user.getFailTimes()), false);
		MiscUtils.putInt(settingsPrefs, "totalTimes", unboxOrZero(user.getTotalTimes()), false);
		
		// Counts from boosterInfo are written first and the boosterCounts map afterwards, so for
		// any type present in the map its value wins: "k1:2;k2:5" with k1 mapped to 7 leaves k1 at
		// 7. A part without a colon is skipped, a bad number stops the remaining parts, and text
		// with no semicolon is read as one pair.
		String boosterInfo = user.getBoosterInfo();
		if(boosterInfo!=null && !"".equals(boosterInfo)){
			try{
				if (boosterInfo.contains(";")) {
					String[] arr = boosterInfo.split(";");
					for (String s : arr){
						if (s.contains(":")) {
							String[] arr2 = s.split(":");
							String k = arr2[0];
							int v = Integer.parseInt(arr2[1]);
							MiscUtils.putInt(settingsPrefs, k, v, false);
						}
					}
				}else if (boosterInfo.contains(":")) {
					String[] arr2 = boosterInfo.split(":");
					String k = arr2[0];
					int v = Integer.parseInt(arr2[1]);
					MiscUtils.putInt(settingsPrefs, k, v, false);
				}	
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		MiscUtils.putInt(settingsPrefs, "lives", gameUser.lives, false);
		MiscUtils.putBoolean(settingsPrefs, "initLives", gameUser.initLives, false);
		MiscUtils.putLong(settingsPrefs, "lastPlayTime", gameUser.lastPlayTime, false);
		MiscUtils.putLong(settingsPrefs, "lastLostLifeTime", gameUser.lastLostLifeTime, false);
		MiscUtils.putInt(settingsPrefs, "comment", gameUser.comment, false);
		MiscUtils.putString(settingsPrefs, "language", gameUser.language, false);
		for(BoosterType bt : BoosterType.values()) {
			Integer val = gameUser.boosterCounts.get(bt);
			if(val!=null){
				MiscUtils.putInt(settingsPrefs, bt.code, val, false);
			}
		}
		settingsPrefs.flush();
	}
	
	public void setInt(String name, int val) {
		MiscUtils.putInt(settingsPrefs, name, val, true);
	}
	
	public void setCoins(int coins) {
		MiscUtils.putInt(settingsPrefs, "coins", coins, true);
	}
	
	public void setLives(int lives) {
		MiscUtils.putInt(settingsPrefs, "lives", lives, true);
	}
	
	public final String nullToEmpty(String str){
		return str!=null?str:"";
	}
}

/*
 * Keeps the player's PK-mode progress (id, user id, score, play count, crack count and per-booster
 * counts) in a libGDX Preferences store reached through a lazily created singleton. getPKInfo
 * builds a PKInfo snapshot from the stored values plus a "code:count;..." booster string.
 * savePKInfo writes a snapshot back, parsing that string with saveBoosterInfo, then flushes.
 * readPKInfoUser joins the snapshot with the current user and a chosen pet. The static helpers map
 * pet levels 1 to 15 onto HP and roll three opponents, whose levels are random or derived from the
 * player's.
 */
package cn.lorrolix.pk.core.utils;

import app.bridge.UserData;
import app.screen.ScreenMetrics;
import app.util.MiscUtils;
import app.util.StringUtils;

import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * PK系统辅助类
 */
public class PKHelper{
	//miscUtils sets
	public static final String ID = "id";
	public static final String USER_ID = "userId";
	private static final String SCORE = "score";
	private static final String PLAY_TIMES = "playTimes";
	private static final String CRACK = "crack";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PKHelper instance;

	private Preferences preferences;

	private PKHelper() {
		// The store name starts with the screen orientation name, so each orientation keeps its
		// own separate PK data.
		preferences = Gdx.app.getPreferences(ScreenMetrics.orientationName+"_pkInfo");
	}

	/**
	 * Synchronized, so two threads calling this at the same time cannot each build an instance
	 * with its own Preferences handle.
	 */
	public static synchronized PKHelper getInstance() {
		if (instance == null) {
			instance = new PKHelper();
		}
		return instance;
	}

	public void decrBoosterCount(String booster, int count) {
		// The stored count floors at zero: with 2 held and 5 removed, the result is -3, so 0 is
		// stored.
		int target = getBoosterCount(booster)-count;
		setBoosterCount(booster, target < 0 ? 0 : target);
	}

	public void decrScore(int score) {
		int curr = this.getScore();
		int newScore = curr-score;
		// Same floor as boosters: with a score of 10, taking away 25 stores 0. setScore then
		// flushes the new value.
		newScore = Math.max(0, newScore);
		setScore(newScore);
	}

	public int getBoosterCount(String booster) {
		return MiscUtils.getInt(preferences, booster, 0);
	}

	/**
	 * Only basic boosters are listed, as "code:count;code:count" with the trailing ';' cut off. If
	 * no booster is basic, the result is "".
	 */
	public String getBoosterInfo() {
		String boosters = "";
		BoosterType[] values = BoosterType.values();
		for(BoosterType b : values) {
			if(b.basic) {
				int count = getBoosterCount(b.code);
				boosters+=b.code+":"+count+";";
			}
		}
		if(boosters.endsWith(";")) {
			boosters = boosters.substring(0, boosters.length()-1);
		}
		return boosters;
	}

	/**
	 * Missing keys read as 0. The booster string is rebuilt from the per-booster counts, not read
	 * from a stored string.
	 */
	public PKInfo getPKInfo() {
		PKInfo pkInfo = new PKInfo();
		pkInfo.setId(StringUtils.toInteger(MiscUtils.getString(preferences, ID, "0")));
		pkInfo.setUserId(StringUtils.toInteger(MiscUtils.getString(preferences, USER_ID, "0")));
		pkInfo.setScore(MiscUtils.getInt(preferences, SCORE, 0));
		pkInfo.setPlayTimes(MiscUtils.getInt(preferences, PLAY_TIMES,0));
		pkInfo.setCrack(MiscUtils.getInt(preferences, CRACK,0));
		String boosterInfo = getBoosterInfo();
		pkInfo.setBoosterInfo(boosterInfo);
		return pkInfo;
	}

	public int getScore() {
		return MiscUtils.getInt(preferences, SCORE, 0);
	}

	/**
	 * Unlike decrBoosterCount, the sum is stored as is, with no clamping.
	 */
	public void incrBoosterCount(String booster,int count) {
		int curr = this.getBoosterCount(booster);
		int target = curr+count;
		this.setBoosterCount(booster, target);
	}

	public void incrScore(int score) {
		int curr = this.getScore();
		setScore(curr+score);
	}

	/**
	 * The pet is the chosen vs pet when it is set and has info. Otherwise it is the highest-level
	 * pet. That fallback must return a pet, because its type and level are read with no null
	 * check.
	 */
	public PKInfoUser readPKInfoUser() {
		PKInfo pk = getPKInfo();
		SocializeUser user = UserData.getInstance().loadCurrentUser().user;
		PKInfoUser pkUser = new PKInfoUser(pk, user);
		pkUser.setSelf(true);

		PetType vsPet = PetDataHelper.getInstance().getVsPet();
		PetInfoBean petInfoBean = null;
		if(vsPet!=null) {
			petInfoBean = PetDataHelper.getInstance().getPetInfoBean(vsPet);
		}
		if(petInfoBean==null) {
			petInfoBean = PetDataHelper.getInstance().getHighestLevelPetInfoBean();
		}
		pkUser.setPetType(petInfoBean.getPetType());
		pkUser.setPetLevel(petInfoBean.getLevel());

		return pkUser;
	}

	/**
	 * Parses "code:count;..." into one int entry per code. For example,
	 * "booster001:3;booster002:5" stores booster001=3 and booster002=5. A null or empty string
	 * changes nothing, and a single pair with no ';' goes to the else branch. A non-numeric count
	 * throws and is caught here, so the pairs after it are skipped but the ones already written
	 * stay.
	 */
	public void saveBoosterInfo(String boosterInfo) {
		try {
			//boosterId:count;...
			if(boosterInfo==null || "".equals(boosterInfo))
				return;
			if(boosterInfo.contains(";")) {
				String arr[] = boosterInfo.split(";");
				for(String element : arr) {
					// Elements without ':' are skipped, so an empty piece from a doubled ';' is
					// harmless.
					if(element.contains(":")) {
						String kv[] = element.split(":");
						String key = kv[0];
						int value = Integer.parseInt(kv[1]);
						MiscUtils.putInt(preferences, key, value, false);
					}
				}
			} else if(boosterInfo.contains(":")) {
				String kv[] = boosterInfo.split(":");
				String key = kv[0];
				int value = Integer.parseInt(kv[1]);
				MiscUtils.putInt(preferences, key, value, false);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null Integer fields are stored as 0 through getIntValue. A single flush at the end covers
	 * these writes and the booster entries.
	 */
	public void savePKInfo(PKInfo pkInfo) {
		MiscUtils.putInt(preferences, ID,getIntValue(pkInfo.getId()),false);
		MiscUtils.putInt(preferences, USER_ID,getIntValue(pkInfo.getUserId()),false);
		MiscUtils.putInt(preferences, SCORE, getIntValue(pkInfo.getScore()),false);
		MiscUtils.putInt(preferences, PLAY_TIMES,getIntValue(pkInfo.getPlayTimes()),false);
		MiscUtils.putInt(preferences, CRACK,getIntValue(pkInfo.getCrack()),false);
		saveBoosterInfo(pkInfo.getBoosterInfo());
		preferences.flush();
	}

	public void setBoosterCount(String booster, int count) {
		MiscUtils.putInt(preferences, booster, count, true);
	}

	/**
	 * Flushed straight away, so every incr and decr of the score is persisted as soon as it
	 * happens.
	 */
	public void setScore(int score) {
		MiscUtils.putInt(preferences, SCORE, score, false);
		preferences.flush();
	}

	public String getStringValue(String val) {
		if(val!=null) {
			return val;
		}
		return "";
	}
	public static int getIntValue(Integer val) {
		if(val!=null) {
			return val;
		}
		return 0;
	}

	/**
	 * Picks petA or petB, each with equal chance.
	 */
	public static PetType getRandomPetType() {
		Array<PetType> petTypes = new Array<PetType>();
		petTypes.add(PetType.petA);
		petTypes.add(PetType.petB);
		PetType petType = petTypes.random();
		return petType;
	}

	/**
	 * The clamp keeps the lookup inside the table's keys, so it never returns null. Level 0 reads
	 * as 1 (HP 50), and level 20 reads as 15 (HP 92).
	 */
	public static int getHp(int level) {
		level = MathUtils.clamp(level, 1, 15);
		return levelHpMapping.get(level);
	}

	/**
	 * Filled in the static block below: 50 HP at level 1, plus 3 per level, up to 92 at level 15.
	 * Level 10 gives 77.
	 */
	public static Map<Integer, Integer> levelHpMapping;

	static {
		levelHpMapping = new HashMap<Integer, Integer>();
		levelHpMapping.put(1, 50);
		levelHpMapping.put(2, 53);
		levelHpMapping.put(3, 56);
		levelHpMapping.put(4, 59);
		levelHpMapping.put(5, 62);
		levelHpMapping.put(6, 65);
		levelHpMapping.put(7, 68);
		levelHpMapping.put(8, 71);
		levelHpMapping.put(9, 74);
		levelHpMapping.put(10, 77);
		levelHpMapping.put(11, 80);
		levelHpMapping.put(12, 83);
		levelHpMapping.put(13, 86);
		levelHpMapping.put(14, 89);
		levelHpMapping.put(15, 92);
	}

	//返回两只宠物的等级
	public static int[] getAppropriateLevels(int myPetLevel, int vsPetLevel) {
		//1,VS三只宠物中等级居中的那个
		int l = MathUtils.random(0, 4);
		// MathUtils.random(0, 4) includes both ends. So the first level is the lower input plus 0
		// to 4, then clamped. For example, with inputs 8 and 12 and a roll of 3, it is 11.
		int midLevel1 = Math.min(myPetLevel, vsPetLevel)+l;
		midLevel1 = MathUtils.clamp(midLevel1, 1, 15);

		//2,运算得出剩下两只宠物中等级居中的那个
		int midLevel2 = myPetLevel+vsPetLevel-midLevel1;
		// The second level starts from the sum of the inputs minus the first level (8 + 12 - 11 =
		// 9 in the example), then moves by -2 to +2 and is clamped. A roll of +1 gives 10.
		l = MathUtils.random(-2, 2);
		midLevel2 += l;
		midLevel2 = MathUtils.clamp(midLevel2, 1, 15);
		return new int[]{midLevel1, midLevel2};
	}

	/**
	 * Sets each pet's start HP equal to its current HP. The first opponent gets a random type and
	 * a level from 1 to 15. The second and third opponents get levels derived from the player's
	 * level and the first opponent's.
	 */
	public static void smartSetInfo(PKInfoUser my,PKInfoUser vsPet1, PKInfoUser vsPet2, PKInfoUser vsPet3) {
		//my
		int myPetHp = getHp(my.getPetLevel());
		my.setHp(myPetHp);
		my.setStartHp(my.getHp());

		//out of three vs pets
		//vs1
		vsPet1.setPetType(getRandomPetType());
		int petLevel = MathUtils.random(1, 15);
		vsPet1.setPetLevel(petLevel);
		vsPet1.setHp(getHp(vsPet1.getPetLevel()));
		vsPet1.setStartHp(vsPet1.getHp());;
		// This must come after vsPet1's level is set, because the second and third levels are
		// derived from it.
		int x[] = getAppropriateLevels(my.getPetLevel(), vsPet1.getPetLevel());
		//vs2
		vsPet2.setPetType(getRandomPetType());
		vsPet2.setPetLevel(x[0]);
		vsPet2.setHp(getHp(vsPet2.getPetLevel()));
		vsPet2.setStartHp(vsPet2.getHp());
		//vs3
		vsPet3.setPetType(getRandomPetType());
		vsPet3.setPetLevel(x[1]);
		vsPet3.setHp(getHp(vsPet3.getPetLevel()));
		vsPet3.setStartHp(vsPet3.getHp());
	}
}

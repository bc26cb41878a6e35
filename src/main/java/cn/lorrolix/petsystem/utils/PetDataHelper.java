/*
 * Persists a small pet-raising game state in one libGDX Preferences store: a shared pet-system
 * record (food and soap stock, happiness, pet count, last level) plus one pipe-delimited record
 * per adopted pet. Callers read through getPetSystemBean or getPetInfoBean, change the bean, and
 * write it back with the matching save method; every get builds a fresh object from preferences,
 * so nothing changes on disk until saved. Feeding and washing set hunger and dirt deadlines, and
 * the upgrade countdown only runs while a pet is both fed and clean. A gift queue grows by one
 * random food or soap every four hours, up to six, and receiving it adds the items to stock. Text
 * helpers turn the maps and lists into the comma and colon strings that are stored.
 */
package cn.lorrolix.petsystem.utils;

import reward.tapcard.Reward;

import app.util.LogUtil;
import app.util.StringUtils;
import app.util.MiscUtils;

import cn.lorrolix.petsystem.entities.PetGifts;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.entities.PetSystemBean;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.restful.entities.PetInfo;
import cn.lorrolix.petsystem.restful.entities.PetSystem;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.bridge.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.screen.ScreenMetrics;
import app.guide.util.KeyValueJoiner;
import app.guide.util.GameUtils;

/**
 * Lazily created singleton; all state lives in preferences, so every instance method reads and
 * writes storage directly rather than caching.
 */
public class PetDataHelper {
    /**
     * Preference keys for the pet-system record; each pet record is stored in the same store under
     * its PetType code as the key.
     */
    public static final String ID = "id";
    public static final String USER_ID = "userId";
    private static final String FOODS = "foods";
    private static final String SOAPS = "soaps";
    private static final String HAPPY_VALUE = "happyValue";
    private static final String PET_COUNT = "petCount";
    private static final String LAST_PET_LEVEL = "lastPetLevel";
    /**
     * Created on first getInstance call and reused afterwards.
     */
    private static PetDataHelper instance;
    private static final String PET_FIRST_REWARD = "petFirstReward";
    private static final String VS_PET = "vsPet";
    private static final String NEED_RECEIVE_GIFTS = "needReceiveGifts";
    private static final String LAST_RECEIVE_GIFT_TIME = "lastReceiveGiftTime";
    /**
     * Opened once in the constructor; all reads and writes in this class go through it.
     */
    private Preferences preferences;


    /**
     * 记录洗澡
     */
    public void recodeBathe(PetType type, SoapType soapType) {
        // Commits the countdown progress made since the last care before the wash timestamp moves;
        // without this, getPassedSeconds would restart from the new timestamp and that time would
        // be lost.
        PetInfoBean pet = getPetInfoBean (type);
        int differSeconds = getUpgradeDifferSeconds (pet);
        pet.setUpgradeDifferSeconds (differSeconds);

        pet.setLastWashTime (System.currentTimeMillis ());
        // Soap time is in minutes and is converted to milliseconds; a soap time of 30 gives a dirt
        // deadline 1,800,000 ms after now.
        pet.setWillDirtyTime (pet.getLastWashTime () + soapType.time * 60 * 1000);

        savePetInfoBean (pet);
    }

    /**
     * 喂食物
     */
    public void recodeEat(PetType type, FoodType foodType) {
        // Same order as washing: settle the countdown first, then move the feed timestamp and
        // hunger deadline.
        PetInfoBean pet = getPetInfoBean (type);
        int differSeconds = getUpgradeDifferSeconds (pet);
        pet.setUpgradeDifferSeconds (differSeconds);

        pet.setLastFeedTime (System.currentTimeMillis ());
        // Food time is in minutes; a value of 60 makes the pet hungry 3,600,000 ms after this
        // feed.
        pet.setWillHungryTime (pet.getLastFeedTime () + foodType.time * 60 * 1000);

        savePetInfoBean (pet);
    }

    /**
     * Raises a pet one level, restarts its care clock at now and loads the countdown for the new
     * level; the caller decides when the countdown has reached zero.
     */
    public void upgrade(PetInfoBean petInfoBean) {
        // Level 15 is the cap; a pet already there is left unchanged and nothing is saved.
        if (petInfoBean.getLevel () >= 15) {
            return;//升级满级了
        }
        // The define for the current level must exist before advancing; if the reader has none the
        // pet stays as it is.
        if (PetDefineReader.getInstance ()
                .getPetDefine (petInfoBean.getPetType ().code, petInfoBean.getLevel ()) == null) {
            return;
        }

        petInfoBean.setLevel (petInfoBean.getLevel () + 1);
        long currentTimeMillis = System.currentTimeMillis ();
        petInfoBean.setUpgradeTime (currentTimeMillis);
        // Feed and wash timestamps move to now but the hunger and dirt deadlines are kept, so
        // countdown time from getPassedSeconds is measured from the moment of upgrading.
        petInfoBean.setLastFeedTime (currentTimeMillis);
        petInfoBean.setLastWashTime (currentTimeMillis);
        // Looked up with the already incremented level, so a pet going from 3 to 4 gets the
        // seconds defined for level 4.
        petInfoBean.setUpgradeDifferSeconds (PetDefineReader.getInstance ()
                .getUpgradeSeconds (petInfoBean.getPetType ().code, petInfoBean.getLevel ()));
        savePetInfoBean (petInfoBean);

        // Records the newest level reached on the shared record, which
        // getHeadPicFileName(PetSystem) uses to pick the head picture.
        PetSystemBean petSystemBean = getPetSystemBean ();
        petSystemBean.setLastPetLevel (petInfoBean.getLevel ());
        savePetSystemBean (petSystemBean);
    }

    /**
     * Read, change and save in one call; a soap code missing from the map counts as 0, so adding 3
     * to a missing soap stores 3.
     */
    public void incrSoapCount(SoapType soapType, int num) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> soaps = petSystemBean.getSoaps ();
        Integer soapCount = soaps.get (soapType.code);
        if (soapCount == null) soapCount = 0;
        soapCount += num;
        petSystemBean.getSoaps ().put (soapType.code, soapCount);
        savePetSystemBean (petSystemBean);
    }

    public void decrSoapCount(SoapType soapType, int num) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> soaps = petSystemBean.getSoaps ();
        Integer soapCount = soaps.get (soapType.code);
        if (soapCount == null) soapCount = 0;
        soapCount -= num;
        // Stock never goes below zero; removing 5 from a count of 2 stores 0.
        soapCount = soapCount >= 0 ? soapCount : 0;
        petSystemBean.getSoaps ().put (soapType.code, soapCount);
        savePetSystemBean (petSystemBean);
    }

    /**
     * Read only; a soap code never stored returns 0 rather than null.
     */
    public int getSoapCount(SoapType soapType) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> soaps = petSystemBean.getSoaps ();
        Integer soapCount = soaps.get (soapType.code);
        return soapCount == null ? 0 : soapCount;
    }

    /**
     * Same read, change and save pattern as soaps, on the foods map.
     */
    public void incrFoodCount(FoodType foodType, int num) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> foods = petSystemBean.getFoods ();
        Integer foodCount = foods.get (foodType.code);
        if (foodCount == null) foodCount = 0;
        foodCount += num;
        petSystemBean.getFoods ().put (foodType.code, foodCount);
        savePetSystemBean (petSystemBean);
    }

    public void decrFoodCount(FoodType foodType, int num) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> foods = petSystemBean.getFoods ();
        Integer foodCount = foods.get (foodType.code);
        if (foodCount == null) foodCount = 0;
        foodCount -= num;
        // Clamped at zero like soaps, so over-consuming leaves 0.
        foodCount = foodCount >= 0 ? foodCount : 0;
        petSystemBean.getFoods ().put (foodType.code, foodCount);
        savePetSystemBean (petSystemBean);
    }

    public int getFoodCount(FoodType foodType) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        Map<String, Integer> foods = petSystemBean.getFoods ();
        Integer foodCount = foods.get (foodType.code);
        return foodCount == null ? 0 : foodCount;
    }

    /**
     * Reads the stored value and writes the sum back; there is no upper or lower bound.
     */
    public void incrHappyValue(int happyValue) {
        setHappyValue (getHappyValue () + happyValue);
    }

    /**
     * Writes the HAPPY_VALUE key directly; savePetSystem writes the same key from a bean, so a
     * bean loaded before this call and saved after it puts the older value back.
     */
    public void setHappyValue(int happyValue) {
        MiscUtils.putInt (preferences, HAPPY_VALUE, happyValue, true);
    }

    public int getHappyValue() {
        return MiscUtils.getInt (preferences, HAPPY_VALUE, 0);
    }

    /**
     * Returns 0 for a pet that has no record, the same as a finished countdown.
     */
    public int getUpgradeDifferSeconds(PetType petType) {
        PetInfoBean petInfoBean = getPetInfoBean (petType);
        if (petInfoBean != null) {
            return getUpgradeDifferSeconds (petInfoBean);
        } else {
            return 0;
        }
    }

    /**
     * 获取升级倒计时
     */
    public static int getUpgradeDifferSeconds(PetInfoBean pet) {
        // Remaining seconds are the stored countdown minus the time the pet has been both fed and
        // clean since its last care; for a stored 3600 with 1800 passed the result is 1800, and a
        // negative result is clamped to 0.
        int passedSeconds = getPassedSeconds (pet);
        int differSeconds = pet.getUpgradeDifferSeconds () - passedSeconds;
        differSeconds = differSeconds < 0 ? 0 : differSeconds;
        return differSeconds;
    }

    /**
     * 宠物是否是饿了
     *
     * @param petType 宠物类型
     * @return true 饿了，false 不饿
     */
    public boolean isHungry(PetType petType) {
        // Before food unlocks, no pet ever reports hungry, whatever its stored deadline.
        if (isFoodUnlocked ()) {
            return isHungry (getPetInfoBean (petType));
        }
        return false;
    }

    public boolean isHungry(PetInfoBean petInfoBean) {
        if (petInfoBean == null) return false;
        // A missing deadline counts as 0, so the pet is hungry; the current time is always at or
        // past 0.
        Long willHungryTime = petInfoBean.getWillHungryTime ();
        if (willHungryTime == null) willHungryTime = 0L;
        return System.currentTimeMillis () >= willHungryTime;
    }

    /**
     * 宠物是否是脏了
     *
     * @param petType 宠物类型
     * @return true 脏了，false 没脏
     */
    public boolean isDirty(PetType petType) {
        // Bathing has its own unlock check, which uses the same pass-level threshold as food.
        if (isBatheUnlocked ()) {
            return isDirty (getPetInfoBean (petType));
        }
        return false;
    }

    public boolean isDirty(PetInfoBean petInfoBean) {
        // Missing record means not dirty; a missing deadline counts as 0, which makes the pet
        // dirty right away.
        if (petInfoBean == null) return false;
        Long willDirtyTime = petInfoBean.getWillDirtyTime ();
        if (willDirtyTime == null) willDirtyTime = 0L;
        return System.currentTimeMillis () >= willDirtyTime;
    }

    /**
     * Both unlocks require the current user's pass level to be at least 19.
     */
    public boolean isBatheUnlocked() {
        return UserData.getInstance ().loadCurrentUser ().user.getPassLevel () >= 19;
    }

    public boolean isFoodUnlocked() {
        return UserData.getInstance ().loadCurrentUser ().user.getPassLevel () >= 19;
    }

    /**
     * Stores the chosen pet by its type code and flushes.
     */
    public void setVsPet(PetType petType) {
        MiscUtils.putString (preferences, VS_PET, petType.code, true);
    }

    /**
     * Returns null when no pet has been chosen yet; otherwise the stored code is converted back to
     * a PetType.
     */
    public PetType getVsPet() {
        String vsPet = MiscUtils.getString (preferences, VS_PET, null);
        if (vsPet != null) {
            return PetType.getPetType (vsPet);
        }
        return null;
    }

    /**
     * 初次领取奖励领
     */
    public void checkFirstReward() {
        // Starter stock is granted at most once, and only while the player owns no pet at all.
        boolean get = MiscUtils.getBoolean (preferences, PET_FIRST_REWARD, false);
        List<PetType> list = getOwnPetTypes ();
        if (!get && list.isEmpty ()) {
            // The flag is written before the stock is saved, so a second call cannot grant it
            // again; savePetSystem flushes the store at the end, which also persists this flag.
            MiscUtils.putBoolean (preferences, PET_FIRST_REWARD, true, false);

            PetSystemBean petSystemBean = getPetSystemBean ();

            FoodType[] foodTypes = FoodType.values ();
            for (FoodType foodType : foodTypes) {
                // put replaces any earlier count, so every food and soap type ends up at exactly
                // 2.
                petSystemBean.getFoods ().put (foodType.code, 2);
            }

            SoapType[] soapTypes = SoapType.values ();
            for (SoapType soapType : soapTypes) {
                petSystemBean.getSoaps ().put (soapType.code, 2);

            }
            savePetSystemBean (petSystemBean);

            LogUtil.info ("checkFirstReward() - first time reward success!");
        }
    }

    /**
     * 是否需要显示提醒
     */
    public boolean checkRemind() {
        // Only the food unlock is checked here; the first condition that holds among hunger and
        // dirt of petA and petB and a full gift queue returns true.
        if (isFoodUnlocked ()) {

            PetType petA = PetType.petA;
            if (isHungry (petA)) {
                return true;
            }
            if (isDirty (petA)) {
                return true;
            }
            PetType petB = PetType.petB;
            if (isHungry (petB)) {
                return true;
            }
            if (isDirty (petB)) {
                return true;
            }
            // This call can also add pending gifts to storage as a side effect, because
            // getNeedReceivePetGifts tops up the queue.
            if (isPetGiftFull ()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the queue of unclaimed gifts together with the time counting started; the first call
     * ever starts counting at now and saves that time.
     */
    public PetGifts getNeedReceivePetGifts() {
        long lastTime = MiscUtils.getLong (preferences, LAST_RECEIVE_GIFT_TIME, 0L);
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis ();
            MiscUtils.putLong (preferences, LAST_RECEIVE_GIFT_TIME, lastTime, true);
        }

        long differ = System.currentTimeMillis () - lastTime;
        // One gift per full four hours since counting started; 9 hours elapsed gives 2.
        int total = (int) (differ / (4 * 60 * 60 * 1000));

        // Never more than six gifts are owed, however long the player was away.
        total = total > 6 ? 6 : total;

        List<Object> currNeedReceiveGifts = getCurrNeedReceiveGifts ();
        // The stored queue is only extended, never shortened; with 2 owed and 1 stored, one random
        // item is appended and the queue is saved.
        if (currNeedReceiveGifts.size () < total) {
            int need = total - currNeedReceiveGifts.size ();

            for (int i = 0; i < need; i++) {
                currNeedReceiveGifts.add (randomObject ());
            }
            saveCurrNeedReceiveGifts (currNeedReceiveGifts);
        }

        PetGifts petGifts = new PetGifts ();
        petGifts.gifts = currNeedReceiveGifts;
        petGifts.lastTime = lastTime;

        return petGifts;
    }

    /**
     * Reports full only after food unlocks and when six or more gifts are waiting; computing it
     * may top up the queue.
     */
    public boolean isPetGiftFull() {
        if (isFoodUnlocked ()) {
            PetGifts petGifts = getNeedReceivePetGifts ();
            if (petGifts.gifts.size () >= 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one unit of stock per gift in the list, then clears the stored queue and moves the
     * counting start; an empty list changes nothing.
     */
    public void receivePetGifts(PetGifts gifts) {
        PetSystemBean petSystemBean = getPetSystemBean ();
        List<Object> giftsList = gifts.gifts;
        if (giftsList.size () > 0) {
            for (Object object : giftsList) {
                // Items that are neither FoodType nor SoapType are skipped without error.
                if (object instanceof FoodType) {
                    String key = ((FoodType) object).code;
                    Integer count = petSystemBean.getFoods ().get (key);
                    if (count == null) count = 0;
                    count += 1;
                    petSystemBean.getFoods ().put (key, count);
                } else if (object instanceof SoapType) {
                    String key = ((SoapType) object).code;
                    Integer count = petSystemBean.getSoaps ().get (key);
                    if (count == null) count = 0;
                    count += 1;
                    petSystemBean.getSoaps ().put (key, count);
                }
            }
            savePetSystemBean (petSystemBean);

            // With a full queue the counting restarts at now, so time beyond the six-gift cap is
            // dropped.
            long startCountTime = System.currentTimeMillis ();
            // With fewer than six gifts, progress toward the next gift is kept: if 9 hours have
            // passed, the remainder is 1 hour and the new start is one hour ago, so the next gift
            // arrives in 3 hours.
            if (giftsList.size () < 6) {
                long lastTime = MiscUtils.getLong (preferences, LAST_RECEIVE_GIFT_TIME, 0L);
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis ();
                }

                long differ = (System.currentTimeMillis () - lastTime) % (4 * 60 * 60 * 1000);
                startCountTime = System.currentTimeMillis () - differ;
            }
            // The pending queue is emptied by storing an empty string, which
            // getCurrNeedReceiveGifts reads back as an empty list.
            MiscUtils.putString (preferences, NEED_RECEIVE_GIFTS, "", false);
            MiscUtils.putLong (preferences, LAST_RECEIVE_GIFT_TIME, startCountTime, true);
        }
    }

    /**
     * Writes the queue as a comma-joined list of type codes; an empty list leaves the stored value
     * as it was.
     */
    public void saveCurrNeedReceiveGifts(List<Object> gifts) {
        if (gifts.size () > 0) {

            String giftsValue = "";
            for (Object gift : gifts) {
                if (gift instanceof FoodType) {
                    giftsValue = KeyValueJoiner.join (giftsValue, ((FoodType) gift).code, ",");
                } else if (gift instanceof SoapType) {
                    giftsValue = KeyValueJoiner.join (giftsValue, ((SoapType) gift).code, ",");
                }
            }
            // Drops a trailing separator so that string2List does not see an empty last item.
            if (giftsValue.endsWith (",")) {
                giftsValue = giftsValue.substring (0, giftsValue.length () - 1);
            }
            MiscUtils.putString (preferences, NEED_RECEIVE_GIFTS, giftsValue, false);
        }
    }

    /**
     * Each stored code is tried as a food first and then as a soap; codes that match neither are
     * dropped, so the returned list can be shorter than the stored string.
     */
    public List<Object> getCurrNeedReceiveGifts() {
        String gifts = MiscUtils.getString (preferences, NEED_RECEIVE_GIFTS, "");
        List<String> needReceiveGifts = string2List (gifts);

        List<Object> gs = new ArrayList<> ();
        if (needReceiveGifts.size () > 0) {
            for (String gift : needReceiveGifts) {
                Object object = FoodType.getFoodType (gift);
                if (object == null) {
                    object = SoapType.getSoapType (gift);
                }
                if (object != null) {
                    gs.add (object);
                }
            }
        }
        return gs;
    }

    /**
     * Puts every food type and every soap type into one pool and returns one element at random, so
     * each type is equally likely.
     */
    private Object randomObject() {

        Array<Object> allObjects = new Array<> ();
        FoodType[] foodTypes = FoodType.values ();
        for (FoodType foodType : foodTypes) {
            allObjects.add (foodType);
        }
        SoapType[] soapTypes = SoapType.values ();
        for (SoapType soapType : soapTypes) {
            allObjects.add (soapType);
        }
        return allObjects.random ();
    }

    /**
     * The pet-system record loaded here is discarded; the result comes only from the weighted
     * draw.
     */
    public List<Reward> getPetRewards() {
        getPetSystem ();

        return getRandomPetRewards ();
    }

    /**
     * Always returns a list with one reward, chosen by weight from eight outcomes.
     */
    private static List<Reward> getRandomPetRewards() {

        // The weights sum to 100, so if GameUtils picks in proportion to weight, D (300 coins)
        // comes up about 5 times in 100 and each weight-15 outcome about 15 times.
        HashMap<String, Integer> weights = new HashMap<> ();
        weights.put ("A", 10);
        weights.put ("B", 15);
        weights.put ("C", 10);
        weights.put ("D", 5);
        weights.put ("E", 15);
        weights.put ("F", 15);
        weights.put ("G", 15);
        weights.put ("H", 15);
        ArrayList<Reward> list = new ArrayList<> ();
        // The returned key is one of the map keys, so every case of the switch below is covered.
        String type = (String) GameUtils.pickWeightedRandom (weights);
        switch (type) {
            case "A":
                list.add (new Reward (RewardType.coin, 100));
                break;
            case "B":
                list.add (new Reward (RewardType.coin, 150));
                break;
            case "C":
                list.add (new Reward (RewardType.coin, 200));
                break;
            case "D":
                list.add (new Reward (RewardType.coin, 300));
                break;
            case "E":
                list.add (new Reward (RewardType.boosterA, 1));
                break;
            case "F":
                list.add (new Reward (RewardType.boosterB, 1));
                break;
            case "G":
                list.add (new Reward (RewardType.boosterC, 1));
                break;
            case "H":
                list.add (new Reward (RewardType.unlimitedLife30Min, 1));
                break;
        }
        return list;
    }

    /**
     * Counts how long the pet has been both fed and clean: from the later of the last feed and
     * wash to the earliest of the hunger deadline, dirt deadline and now.
     */
    public static int getPassedSeconds(PetInfoBean pet) {
        long lastFeedTime = pet.getLastFeedTime ();
        long lastWashTime = pet.getLastWashTime ();

        long willHungryTime = pet.getWillHungryTime ();
        long willDirtyTime = pet.getWillDirtyTime ();

        // Example: fed at minute 0 with a 60-minute food and washed at minute 10 with a 30-minute
        // soap; start is minute 10 and end is the dirt deadline at minute 40.
        long startTime = Math.max (lastFeedTime, lastWashTime);
        long endTime = Math.min (willHungryTime, willDirtyTime);

        // Checked at minute 50 this stays at minute 40, giving 30 minutes, or 1800 seconds;
        // checked at minute 20 it is capped at now, giving 600.
        endTime = Math.min (endTime, System.currentTimeMillis ());
        long passedMills = endTime - startTime;

        // A deadline before the last care, such as the zero deadlines of a newly adopted pet,
        // gives a negative span that becomes 0.
        passedMills = passedMills < 0 ? 0 : passedMills;
        return (int) (passedMills / 1000);
    }

    /**
     * The picture letter comes from the pet count and the number from the last level; count 2 at
     * level 7 gives petHeadB7, while a count outside 1 to 4 or a level outside 1 to 15 falls back
     * to the default.
     */
    public static String getHeadPicFileName(PetSystem petSystem) {
        String picName = "petHeadDefault";
        int petCount = petSystem.getPetCount ();
        int lastPetLevel = petSystem.getLastPetLevel ();
        if (petCount == 1) {
            if (lastPetLevel >= 1 && lastPetLevel <= 15) {
                picName = "petHeadA" + lastPetLevel;
            }
        } else if (petCount == 2) {
            if (lastPetLevel >= 1 && lastPetLevel <= 15) {
                picName = "petHeadB" + lastPetLevel;
            }
        } else if (petCount == 3) {
            if (lastPetLevel >= 1 && lastPetLevel <= 15) {
                picName = "petHeadC" + lastPetLevel;
            }
        } else if (petCount == 4) {
            if (lastPetLevel >= 1 && lastPetLevel <= 15) {
                picName = "petHeadD" + lastPetLevel;
            }
        }
        return picName;
    }

    /**
     * The letter comes from the pet type; an unmatched type gives the default.
     */
    public static String getHeadPicFileName(PetType petType, int level) {
        String picName = "petHeadDefault";
        // Levels are clamped before use, so 0 becomes 1 and 20 becomes 15.
        level = MathUtils.clamp (level, 1, 15);
        if (petType == PetType.petA) {
            picName = "petHeadA" + level;
        } else if (petType == PetType.petB) {
            picName = "petHeadB" + level;
        } else if (petType == PetType.petC) {
            picName = "petHeadC" + level;
        } else if (petType == PetType.petD) {
            picName = "petHeadD" + level;
        }

        return picName;
    }

    /**
     * 随机生成宠物名字
     */
    public static String getRandomName() {
        String[] names = new String[]{
                "Cassiel",
                "Bella",
                "Ciel",
                "Nana",
                "Miya",
                "Tobey",
                "Cathy",
                "Florence",
                "Elma",
                "Tabitha",
                "Gail",
                "Agatha",
                "Tracy",
                "Gemma",
                "Fay",
                "Elaine",
                "Sylvia",
                "Afra",
                "Tina",
                "Thera",
                "Chloe",
                "Tiffany",
                "Eleanore",
                "Bernice",
                "Bess",
                "Tess",
                "Alexia",
                "Trista",
                "Cherry",
                "Tammy",
                "Eileen",
                "Hannah",
                "Dawn",
                "Darlene",
                "Debby",
                "Cecilia",
                "Suzanne",
                "Fanny",
                "Theresa",
                "Alice",
                "Teresa",
                "Rachel",
                "Sally",
                "Page",
                "Renata",
                "Regina",
                "Patricia",
                "Pag",
                "Claire",
                "Sandra",
                "Rita",
                "Olive",
                "Pandora",
                "Clara",
                "Max",
                "Lucy",
                "Kitty",
                "Tiger",
                "Smokey",
                "Sophie"
        };
        // MathUtils.random with two ints includes both ends, so each of the 60 names can be
        // chosen.
        return names[MathUtils.random (0, names.length - 1)];
    }

    /**
     * Null-safe unboxing used when writing beans to preferences.
     */
    public static int getIntValue(Integer integer) {
        return integer != null ? integer : 0;
    }

    /**
     * Null becomes the empty string so that string fields can be written without null.
     */
    public String getStringValue(String string) {
        return string != null ? string : "";
    }


    /**
     * Writes entries as key:value joined by commas, such as a:2,b:3; the order follows the map's
     * own iteration order, and a null or empty map gives the empty string.
     */
    public static String map2String(Map<String, Integer> map) {
        String str = "";
        if (map != null && map.size () > 0) {
            for (String key : map.keySet ()) {
                str += key + ":" + map.get (key) + ",";
            }
        }

        if (str.endsWith (",")) {
            str = str.substring (0, str.length () - 1);
        }
        return str;
    }

    /**
     * Joins the items with commas and trims a trailing comma; null or empty input gives the empty
     * string.
     */
    public static String list2String(List<String> strings) {
        String str = "";
        if (strings != null && strings.size () > 0) {
            for (String key : strings) {
                str = KeyValueJoiner.join (str, key, ",");
            }
        }

        if (str.endsWith (",")) {
            str = str.substring (0, str.length () - 1);
        }
        return str;
    }

    /**
     * Reverses map2String: a:2,b:3 gives {a=2, b=3}; null or empty gives an empty map.
     */
    public static Map<String, Integer> string2Map(String str) {
        HashMap<String, Integer> map = new HashMap<> ();
        if (str == null || str.length () <= 0) {
            return map;
        }
        if (str.contains (",")) {
            String[] strings = str.split (",");
            if (strings != null && strings.length > 0) {
                for (String str2 : strings) {
                    // An entry without a colon throws ArrayIndexOutOfBoundsException and a
                    // non-numeric value throws NumberFormatException; neither is caught here.
                    String[] strings2 = str2.split (":");
                    map.put (strings2[0], Integer.parseInt (strings2[1]));
                }
            }
        } else {
            String[] strings2 = str.split (":");
            map.put (strings2[0], Integer.parseInt (strings2[1]));
        }
        return map;
    }

    /**
     * Splits on commas: a,b gives [a, b], a gives [a] and null or empty gives an empty list.
     */
    public static List<String> string2List(String str) {
        ArrayList<String> list = new ArrayList<> ();
        if (str == null || str.length () <= 0) {
            return list;
        }
        if (str.contains (",")) {
            String[] strings = str.split (",");
            if (strings != null && strings.length > 0) {
                for (String s : strings) {
                    list.add (s);
                }
            }
        } else {
            list.add (str);
        }
        return list;
    }


    /**
     * Private, so getInstance is the only way to get the helper.
     */
    private PetDataHelper() {
        // The store name depends on ScreenMetrics.orientationName, so each orientation name has
        // its own separate pet data.
        preferences = Gdx.app.getPreferences (ScreenMetrics.orientationName + "_petSystem");
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PetDataHelper getInstance() {
        if (instance == null) {
            instance = new PetDataHelper ();
        }
        return instance;
    }

    /**
     * Builds the record from individual keys, with pet count and last level defaulting to 1 and
     * happiness to 0 when never stored.
     */
    public PetSystem getPetSystem() {
        PetSystem petSystem = new PetSystem ();
        petSystem.setId (StringUtils.parseInteger (MiscUtils.getString (preferences, ID, "0")));
        petSystem.setUserId (StringUtils.parseInteger (MiscUtils.getString (preferences, USER_ID, "0")));
        petSystem.setHappyValue (MiscUtils.getInt (preferences, HAPPY_VALUE, 0));
        petSystem.setPetCount (MiscUtils.getInt (preferences, PET_COUNT, 1));
        petSystem.setLastPetLevel (MiscUtils.getInt (preferences, LAST_PET_LEVEL, 1));
        // Foods and soaps stay null when absent; string2Map turns null into an empty map, so beans
        // always get a map.
        petSystem.setFoods (MiscUtils.getString (preferences, FOODS, null));
        petSystem.setSoaps (MiscUtils.getString (preferences, SOAPS, null));
        return petSystem;
    }

    /**
     * Writes every field without flushing each one, then flushes once at the end; null numbers
     * become 0 and null strings become empty.
     */
    public void savePetSystem(PetSystem petSystem) {
        MiscUtils.putInt (preferences,ID, getIntValue (petSystem.getId ()), false);
        MiscUtils.putInt (preferences,USER_ID, getIntValue (petSystem.getUserId ()), false);
        MiscUtils.putInt (preferences,HAPPY_VALUE, getIntValue (petSystem.getHappyValue ()), false);
        MiscUtils.putInt (preferences,PET_COUNT, getIntValue (petSystem.getPetCount ()), false);
        MiscUtils.putInt (preferences,LAST_PET_LEVEL, getIntValue (petSystem.getLastPetLevel ()), false);
        MiscUtils.putString (preferences,FOODS, getStringValue (petSystem.getFoods ()), false);
        MiscUtils.putString (preferences,SOAPS, getStringValue (petSystem.getSoaps ()), false);
        preferences.flush ();
    }

    /**
     * Each call returns a new bean read from storage, so changes to it take effect only after
     * savePetSystemBean.
     */
    public PetSystemBean getPetSystemBean() {
        return petSystem2Bean (getPetSystem ());
    }


    /**
     * Converts the maps back to key:value text before writing.
     */
    public void savePetSystemBean(PetSystemBean petSystemBean) {
        savePetSystem (bean2PetSystem (petSystemBean));
    }



    /**
     * Copies fields one for one, turning the food and soap maps into their stored text form.
     */
    public static PetSystem bean2PetSystem(PetSystemBean petSystemBean) {
        PetSystem petSystem = new PetSystem ();
        petSystem.setId (petSystemBean.getId ());
        petSystem.setUserId (petSystemBean.getUserId ());
        petSystem.setHappyValue (petSystemBean.getHappyValue ());
        petSystem.setPetCount (petSystemBean.getPetCount ());
        petSystem.setLastPetLevel (petSystemBean.getLastPetLevel ());
        petSystem.setFoods (map2String (petSystemBean.getFoods ()));
        petSystem.setSoaps (map2String (petSystemBean.getSoaps ()));
        return petSystem;
    }

    /**
     * Returns null for null input; stored text is parsed into maps, which throws on malformed
     * entries.
     */
    public static PetSystemBean petSystem2Bean(PetSystem petSystem) {
        if (petSystem == null) {
            return null;
        }

        PetSystemBean petSystemBean = new PetSystemBean ();
        petSystemBean.setId (petSystem.getId ());
        petSystemBean.setUserId (petSystem.getUserId ());
        petSystemBean.setHappyValue (petSystem.getHappyValue ());
        petSystemBean.setPetCount (petSystem.getPetCount ());
        petSystemBean.setLastPetLevel (petSystem.getLastPetLevel ());
        petSystemBean.setFoods (string2Map (petSystem.getFoods ()));
        petSystemBean.setSoaps (string2Map (petSystem.getSoaps ()));

        return petSystemBean;
    }

    /**
     * Parses one stored pet record; returns null unless there are exactly 11 fields and every
     * number parses.
     */
    private PetInfo line2PetInfo(String line) {
        // split takes a regular expression, so the pipe must be escaped to be matched as a literal
        // character.
        String[] infoArr = line.split ("\\|");
        if (infoArr != null) {
            // Field order is id, user id, name, type, level, last feed, last wash, hunger
            // deadline, dirt deadline, countdown seconds and upgrade time, matching petInfo2Line.
            final int length = 11;
            if (infoArr.length == length) {
                try {
                    PetInfo petInfo = new PetInfo ();
                    petInfo.setId (StringUtils.parseInteger (infoArr[0]));
                    petInfo.setUserId (StringUtils.parseInteger (infoArr[1]));
                    petInfo.setName (infoArr[2]);
                    petInfo.setType (infoArr[3]);
                    petInfo.setLevel (infoArr[4] == null ? 0 : Integer.parseInt (infoArr[4]));
                    petInfo.setLastFeedTime (infoArr[5] == null ? 0 : Long.parseLong (infoArr[5]));
                    petInfo.setLastWashTime (infoArr[6] == null ? 0 : Long.parseLong (infoArr[6]));
                    petInfo.setWillHungryTime (infoArr[7] == null ? 0 : Long.parseLong (infoArr[7]));
                    petInfo.setWillDirtyTime (infoArr[8] == null ? 0 : Long.parseLong (infoArr[8]));
                    petInfo.setUpgradeDifferSeconds (infoArr[9] == null ? 0 : Integer.parseInt (infoArr[9]));
                    petInfo.setUpgradeTime (infoArr[10] == null ? 0 : Long.parseLong (infoArr[10]));
                    return petInfo;
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }
        }
        return null;
    }

    /**
     * Writes the 11 fields in the order line2PetInfo expects, with a missing id or user id written
     * as 0 and a missing name or type as empty.
     */
    private String petInfo2Line(PetInfo info) {
        StringBuffer sb = new StringBuffer ();
        sb.append (info.getId () == null ? "0" : info.getId ()).append ("|");
        sb.append (info.getUserId () == null ? "0" : info.getUserId ()).append ("|");
        sb.append (info.getName () == null ? "" : info.getName ()).append ("|");
        sb.append (info.getType () == null ? "" : info.getType ()).append ("|");

        sb.append (info.getLevel ()).append ("|");
        sb.append (info.getLastFeedTime ()).append ("|");
        sb.append (info.getLastWashTime ()).append ("|");
        sb.append (info.getWillHungryTime ()).append ("|");
        sb.append (info.getWillDirtyTime ()).append ("|");
        sb.append (info.getUpgradeDifferSeconds ()).append ("|");
        sb.append (info.getUpgradeTime ());
        return sb.toString ();
    }

    /**
     * Each pet is stored under its type code as the preference key; an absent or empty value means
     * no record and gives null.
     */
    public PetInfo getPetInfo(PetType petType) {
        String type = petType.code;
        String lineStr = MiscUtils.getString (preferences, type, null);
        if (lineStr != null && lineStr.length () > 0) {
            return line2PetInfo (lineStr);
        }
        return null;
    }

    public PetInfoBean getPetInfoBean(PetType petType) {
        return petInfo2Bean (getPetInfo (petType));
    }

    /**
     * Null input gives null, which is how callers detect a pet that was never adopted.
     */
    public static PetInfoBean petInfo2Bean(PetInfo petInfo) {
        if (petInfo == null) {
            return null;
        }
        PetInfoBean bean = new PetInfoBean ();
        bean.setId (petInfo.getId ());
        bean.setUserId (petInfo.getUserId ());
        bean.setName (petInfo.getName ());
        bean.setPetType (PetType.getPetType (petInfo.getType ()));
        bean.setLevel (petInfo.getLevel ());
        bean.setLastFeedTime (petInfo.getLastFeedTime ());
        bean.setLastWashTime (petInfo.getLastWashTime ());
        bean.setWillHungryTime (petInfo.getWillHungryTime ());
        bean.setWillDirtyTime (petInfo.getWillDirtyTime ());
        bean.setUpgradeDifferSeconds (petInfo.getUpgradeDifferSeconds ());
        bean.setUpgradeTime (petInfo.getUpgradeTime ());
        return bean;
    }

    /**
     * The bean must carry a pet type, because its code becomes the storage key when saved.
     */
    public static PetInfo bean2PetInfo(PetInfoBean bean) {
        PetInfo info = new PetInfo ();
        info.setId (bean.getId ());
        info.setUserId (bean.getUserId ());
        info.setName (bean.getName ());
        info.setType (bean.getPetType ().code);
        info.setLevel (bean.getLevel ());
        info.setLastFeedTime (bean.getLastFeedTime ());
        info.setLastWashTime (bean.getLastWashTime ());
        info.setWillHungryTime (bean.getWillHungryTime ());
        info.setWillDirtyTime (bean.getWillDirtyTime ());
        info.setUpgradeDifferSeconds (bean.getUpgradeDifferSeconds ());
        info.setUpgradeTime (bean.getUpgradeTime ());
        return info;
    }

    public List<PetType> getAllPetTypes() {

        ArrayList<PetType> list = new ArrayList<> ();
        PetType[] petTypes = PetType.values ();
        for (PetType petType : petTypes) {
            list.add (petType);
        }

        return list;
    }

    /**
     * Collects the records that parse, in PetType declaration order; types with no record are left
     * out.
     */
    public List<PetInfo> getAllPetInfos() {
        ArrayList<PetInfo> infos = new ArrayList<> ();

        PetType[] petTypes = PetType.values ();
        for (PetType petType : petTypes) {
            PetInfo petInfo = getPetInfo (petType);
            if (petInfo != null) {
                infos.add (petInfo);
            }
        }
        return infos;
    }

    /**
     * Returns the owned pet with the highest level, or a petA at level 1 when nothing is owned;
     * that fallback bean is not saved.
     */
    public PetInfoBean getHighestLevelPetInfoBean() {
        List<PetInfoBean> list = new ArrayList<> ();
        List<PetType> petTypes = getOwnPetTypes ();
        if (petTypes != null && !petTypes.isEmpty ()) {
            for (PetType petType : petTypes) {
                PetInfoBean petInfoBean = getPetInfoBean (petType);
                list.add (petInfoBean);
            }
        }
        if (list.size () > 0) {
            // Sorts in descending level order; Collections.sort is stable, so equal levels keep
            // PetType declaration order and the earlier type wins.
            Collections.sort (list, new Comparator<PetInfoBean> () {
                @Override
                public int compare(PetInfoBean o1, PetInfoBean o2) {

                    return o2.getLevel () - o1.getLevel ();
                }
            });

            return list.get (0);
        } else {//没有宠物

            PetInfoBean defaultInfoBena = new PetInfoBean ();
            defaultInfoBena.setPetType (PetType.petA);
            defaultInfoBena.setLevel (1);

            return defaultInfoBena;
        }
    }

    /**
     * @return 返回已经收养的宠物类型列表
     */
    public List<PetType> getOwnPetTypes() {
        // A type counts as owned only when its stored record parses into a bean.
        ArrayList<PetType> petTypes = new ArrayList<> ();
        PetType[] types = PetType.values ();
        for (PetType type : types) {
            PetInfoBean data = getPetInfoBean (type);
            if (data != null) {
                petTypes.add (type);
            }
        }

        return petTypes;
    }

    /**
     * Replaces any earlier record for the same type and flushes immediately.
     */
    public void savePetInfo(PetInfo info) {
        String line = petInfo2Line (info);
        MiscUtils.putString (preferences, info.getType (), line, false);
        preferences.flush ();
    }

    public void savePetInfoBean(PetInfoBean bean) {
        savePetInfo (bean2PetInfo (bean));
    }

    /**
     * Always adopts petA at level 1 and sets the pet count to 1, overwriting any earlier petA
     * record.
     */
    public void adoptFirstPet(String name) {//默认领养PetA
        PetInfoBean pet = new PetInfoBean ();
        PetType petType = PetType.petA;
        pet.setPetType (petType);
        pet.setLevel (1);
        // Zero timestamps make the new pet hungry and dirty at once, and getPassedSeconds returns
        // 0 until it has been both fed and washed, so its countdown waits for that first care.
        pet.setLastFeedTime (0L);
        pet.setLastWashTime (0L);
        pet.setWillHungryTime (0L);
        pet.setWillDirtyTime (0L);
        pet.setName (name);
        pet.setUpgradeTime (System.currentTimeMillis ());
        // The countdown starts at the seconds defined for level 1 of this type.
        pet.setUpgradeDifferSeconds (PetDefineReader.getInstance ().getUpgradeSeconds (petType.code, 1));
        savePetInfoBean (pet);

        // The pet record is saved first, and then the shared record is loaded, changed and saved.
        PetSystemBean petSystemBean = getPetSystemBean ();
        petSystemBean.setPetCount (1);
        savePetSystemBean (petSystemBean);

        // Converted copies of the saved pet and shared record are handed to PetSubmitHelper after
        // local storage is updated.
        PetSubmitHelper.submitPetInfo (PetDataHelper.bean2PetInfo (pet));
        PetSubmitHelper.submitPetSystem (PetDataHelper.bean2PetSystem (petSystemBean));
    }

    /**
     * Works like adoptFirstPet for any type; adopting a type already owned replaces its record and
     * resets it to level 1.
     */
    public void adoptNewPet(PetType petType, String name) {
        PetInfoBean pet = new PetInfoBean ();
        pet.setPetType (petType);
        pet.setLevel (1);
        pet.setLastFeedTime (0L);
        pet.setLastWashTime (0L);
        pet.setWillHungryTime (0L);
        pet.setWillDirtyTime (0L);
        pet.setName (name);
        pet.setUpgradeTime (System.currentTimeMillis ());
        pet.setUpgradeDifferSeconds (PetDefineReader.getInstance ().getUpgradeSeconds (petType.code, 1));
        savePetInfoBean (pet);

        PetSystemBean petSystemBean = getPetSystemBean ();
        // The count is taken after the new record is saved, so it includes the new pet; a repeated
        // type leaves the count unchanged.
        petSystemBean.setPetCount (getOwnPetTypes ().size ());
        savePetSystemBean (petSystemBean);

        PetSubmitHelper.submitPetInfo (PetDataHelper.bean2PetInfo (pet));
        PetSubmitHelper.submitPetSystem (PetDataHelper.bean2PetSystem (petSystemBean));
    }

}

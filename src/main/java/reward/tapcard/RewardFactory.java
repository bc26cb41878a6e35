/*
 * Builds tap-card rewards from a lazily loaded probability table, maps short reward codes to
 * reward types, and applies a reward to the player's stored data. createTapCardReward loads the
 * table once under a class lock, folds high levels into 101 to 200, looks up the row for level and
 * target, and turns its code and amount pairs into Reward objects through parseReward. grantReward
 * is the step that changes saved state: coins, booster counts or the unlimited-life expiry.
 */
package reward.tapcard;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.utils.Array;

import app.bridge.TapCardProbabilityTable;
import app.bridge.UserData;

import java.util.ArrayList;
import java.util.List;

public class RewardFactory {


    /**
     * Each of the row's real, VIP and six fake code and amount pairs becomes a Reward, and
     * doubleNotice is copied over unchanged.
     */
    public static TapCardReward createTapCardReward(int level,int targetLevel) {

        TapCardProbabilityTable tapCardProbabilityTable;
        // The table is built and parsed from tapCardProbability.xml inside a lock on its class, so
        // concurrent first calls create one instance and later calls reuse it.
        synchronized (TapCardProbabilityTable.class) {
            if (TapCardProbabilityTable.instance == null) {
                TapCardProbabilityTable table = new TapCardProbabilityTable();
                TapCardProbabilityTable.instance = table;
                table.entries = table.parseConfig("tapCardProbability.xml");
            }
            tapCardProbabilityTable = TapCardProbabilityTable.instance;
        }
        // Levels above 200 fold into 101 to 200 by their last two digits, with multiples of 100
        // going to 200: 237 becomes 137, 300 becomes 200, 201 becomes 101; levels up to 200 are
        // used as given.
        if (level>200){
            level=level%100;
            if (level==0){
                level=100;
            }
            level=level+100;
        }
        TapCardProbabilityTable.TapCardProbabilityDefine tapCardProbabilityDefine = tapCardProbabilityTable.findProbability(level,targetLevel);
        // A missing row falls back to level 1 with the same target, so the table needs a level 1
        // row for every target passed in, or the field reads below fail on null.
        if (tapCardProbabilityDefine==null){
            tapCardProbabilityDefine = tapCardProbabilityTable.findProbability(1,targetLevel);
        }
        Reward reward = parseReward(tapCardProbabilityDefine.real, tapCardProbabilityDefine.realAmount);
        Reward vipReward = parseReward(tapCardProbabilityDefine.vip,tapCardProbabilityDefine.vipAmount);
        ArrayList<Reward> fakeRewards = new ArrayList<Reward>(6);
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake1, tapCardProbabilityDefine.fake1Amount));
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake2, tapCardProbabilityDefine.fake2Amount));
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake3, tapCardProbabilityDefine.fake3Amount));
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake4, tapCardProbabilityDefine.fake4Amount));
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake5, tapCardProbabilityDefine.fake5Amount));
        fakeRewards.add(parseReward(tapCardProbabilityDefine.fake6, tapCardProbabilityDefine.fake6Amount));

        TapCardReward tapCardReward = new TapCardReward();
        tapCardReward.reward=reward;
        tapCardReward.vipReward = vipReward;
        tapCardReward.fakeRewards=fakeRewards;
        tapCardReward.doubleNotice = tapCardProbabilityDefine.doubleNotice;
        return tapCardReward;
    }



    /**
     * Returns three decoys in this order: 100 coins, one of boosters A, B or C chosen by libGDX
     * Array.random, and one 30-minute unlimited life; only the booster varies between calls.
     */
    public static List<Reward> createFakeRewards() {
        Array<RewardType> form = new Array<RewardType>();
        form.add(RewardType.boosterA);
        form.add(RewardType.boosterB);
        form.add(RewardType.boosterC);

        List<Reward> ret = new ArrayList<Reward>();
        ret.add(new Reward(RewardType.coin, 100));
        ret.add(new Reward(form.random(), 1));
        ret.add(new Reward(RewardType.unlimitedLife30Min, 1));
        return ret;
    }


    /**
     * Codes are case-sensitive, any unrecognised code becomes coin with the given amount, and a
     * null code throws NullPointerException from the string switch.
     */
    public static Reward parseReward(String reward, int amount) {
        RewardType type = null;
        switch (reward) {
            case "coin":
                type = RewardType.coin;
                break;
            case "A":
                type = RewardType.boosterA;
                break;
            case "B":
                type = RewardType.boosterB;
                break;
            case "C":
                type = RewardType.boosterC;
                break;
            case "L30":
                type = RewardType.unlimitedLife30Min;
                break;
            case "L60":
                type = RewardType.unlimitedLife60Min;
                break;
            default:
                type = RewardType.coin;
                break;
        }
        return new Reward(type, amount);
    }

    /**
     * Coins go through addCoins, each booster adds count under its booster code, and timed lives
     * move the expiry forward; a type with no case here changes nothing.
     */
    public static void grantReward(Reward reward) {
        switch (reward.type) {
            case coin:
                UserData.getInstance().addCoins(reward.count);
                break;
            case boosterA: {
                UserData.getInstance().addInt(BoosterType.boosterRemoveOne.code, reward.count);
                break;
            }
            case boosterB: {
                UserData.getInstance().addInt(BoosterType.boosterBomb.code, reward.count);
                break;
            }
            case boosterC: {
                UserData.getInstance().addInt(BoosterType.boosterCross.code, reward.count);
                break;
            }
            case unlimitedLife30Min: {
                // Time still left is kept: the new expiry is now plus the remaining time plus
                // count times 30 minutes, with remaining time clamped to 0 once expired, e.g. 10
                // minutes left and count 2 gives now plus 70 minutes.
                long past=UserData.getInstance().getUnlimitedLifeExpireTime()-System.currentTimeMillis();
                past=past>=0?past:0;
                // The minutes-to-milliseconds product is computed in int before joining the long
                // sum, so it stays in range only while count is at most 1193 here and 596 in the
                // 60-minute case.
                long lifeTime = (reward.count * 30 * 60 * 1000) +System.currentTimeMillis()+past;
                UserData.getInstance().setUnlimitedLifeExpireTime(lifeTime);
                break;
            }
            case unlimitedLife60Min: {
                long past=UserData.getInstance().getUnlimitedLifeExpireTime()-System.currentTimeMillis();
                past=past>=0?past:0;
                // Same carry-over rule in 60-minute units; an expired life with count 1 gives now
                // plus 60 minutes.
                long lifeTime = (reward.count * 60 * 60 * 1000) +System.currentTimeMillis()+past;
                UserData.getInstance().setUnlimitedLifeExpireTime(lifeTime);
                break;
            }
        }
    }

}

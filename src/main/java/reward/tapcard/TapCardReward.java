/*
 * Bundles one tap-card draw: the real reward, a VIP reward, a list of decoy rewards and the
 * doubleNotice value from the probability row, as filled by createTapCardReward.
 */
package reward.tapcard;

import java.util.List;

public class TapCardReward {

    public List<Reward> fakeRewards;
    public Reward reward;

    public Reward vipReward;

    public int doubleNotice;


    @Override
    public String toString() {
        return "TapCardReward{" +
                "fakeRewards=" + fakeRewards +
                ", reward=" + reward +
                ", vipReward=" + vipReward +
                ", doubleNotice=" + doubleNotice +
                '}';
    }
}

/*
 * Holds a list of rewards in a public field.
 */
package reward.tapcard;

import java.util.List;

public class RewardPool {

    public List<Reward> rewards;

    public RewardPool(int size) {
    }
}

/*
 * Carries one reward as a type and a count, with a copy constructor, field-wise equality and a
 * readable string form. compareTo ranks every pair as equal, so sorting rewards keeps their order.
 */
package reward.tapcard;

import cn.lorrolix.reward.RewardType;

public class Reward implements Comparable{
    public Reward(){
    }
    public Reward(Reward r){
        type=r.type;
        count=r.count;
    }
    public Reward(RewardType type, int count){
        this.type=type;
        this.count=count;
    }
    public RewardType type;
    public int count;
    @Override
    public int compareTo(Object another) {
        Reward reward=(Reward)another;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact Reward class, so a subclass instance never equals a plain Reward.
        if (o == null || Reward.class != o.getClass()) return false;
        Reward reward = (Reward) o;
        return count == reward.count &&
                type == reward.type;
    }

    @Override
    public String toString() {
        return "Reward{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }
}

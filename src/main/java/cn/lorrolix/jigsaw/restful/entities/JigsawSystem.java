/*
 * Per-user jigsaw totals: a fragment count, the number of finished puzzles and a long total of
 * used time. id and userId are boxed and stay null until set, while the primitive counters start
 * at 0.
 */
package cn.lorrolix.jigsaw.restful.entities;

public class JigsawSystem {
    private Integer id;
    private Integer userId;
    private int jigsawFragments;
    private int finishedCount; //完成拼图的次数
    /**
     * This is a long, the same type as JigsawInfo.usedTime.
     */
    private long totalUsedTime;

    public int getFinishedCount() {
        return finishedCount;
    }

    public Integer getId() {
        return id;
    }

    public int getJigsawFragments() {
        return jigsawFragments;
    }

    public long getTotalUsedTime() {
        return totalUsedTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJigsawFragments(int jigsawFragments) {
        this.jigsawFragments = jigsawFragments;
    }

    public void setTotalUsedTime(long totalUsedTime) {
        this.totalUsedTime = totalUsedTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "JigsawSystem{" +
                "id=" + id +
                ", userId=" + userId +
                ", jigsawFragments=" + jigsawFragments +
                ", finishedCount=" + finishedCount +
                ", totalUsedTime=" + totalUsedTime +
                '}';
    }
}

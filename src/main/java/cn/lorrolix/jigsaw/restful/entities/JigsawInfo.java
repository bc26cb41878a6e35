/*
 * Record of one jigsaw for a user: which jigsaw it is, whether it is finished and the time used.
 * id and userId are boxed Integer and stay null until set. jigsawId, finished and usedTime are
 * primitives that start at 0 and false.
 */
package cn.lorrolix.jigsaw.restful.entities;

public class JigsawInfo {
    private Integer id;
    private Integer userId;
    private int jigsawId;
    private boolean finished;
    private long usedTime;

    public Integer getId() {
        return id;
    }

    public int getJigsawId() {
        return jigsawId;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJigsawId(int jigsawId) {
        this.jigsawId = jigsawId;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Unset boxed ids print as null here, while the primitives print as 0 or false.
        return "JigsawInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", jigsawId=" + jigsawId +
                ", finished=" + finished +
                ", usedTime=" + usedTime +
                '}';
    }
}

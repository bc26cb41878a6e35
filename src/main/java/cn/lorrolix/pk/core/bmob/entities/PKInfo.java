/*
 * Holds one record's fields as mutable, nullable values with a getter and a setter for each, and a
 * toString for logging. The fields are boxed types, so any of them can be null until it is set.
 * Nothing here checks or relates one field to another.
 */
package cn.lorrolix.pk.core.bmob.entities;

public class PKInfo {
    private String objectId;
    private String userId;
    private Integer score;
    private String boosterInfo;
    private Integer playTimes;
    private Integer crack;

    public String getBoosterInfo() {
        return boosterInfo;
    }

    public Integer getCrack() {
        return crack;
    }

    public String getObjectId() {
        return objectId;
    }

    public Integer getPlayTimes() {
        return playTimes;
    }

    public Integer getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public void setBoosterInfo(String boosterInfo) {
        this.boosterInfo = boosterInfo;
    }

    public void setCrack(Integer crack) {
        this.crack = crack;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Quotes the String fields and leaves the numeric fields bare. A field that was never set
     * prints as null, so an empty record shows every value as null.
     */
    @Override
    public String toString() {
        return "PKInfo{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", score=" + score +
                ", boosterInfo='" + boosterInfo + '\'' +
                ", playTimes=" + playTimes +
                ", crack=" + crack +
                '}';
    }
}

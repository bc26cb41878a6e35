/*
 * Plain data holder for a redeem code: the coin amount it carries, two Integer status values, and
 * start and end times kept as strings.
 */
package com.lorrolix.bmob.entity;

public class RedeemCode {
    private String objectId;
    private Integer coin;
    private Integer valid;
    private Integer isPublic;
    /**
     * The time window is stored as raw strings; this class neither parses them nor checks that
     * startTime comes before endTime.
     */
    private String startTime;
    private String endTime;

    public Integer getCoin() {
        return coin;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getValid() {
        return valid;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Unlike the other String field, startTime and endTime are printed without quotes, so an
        // unset value shows as startTime=null.
        return "RedeemCode{" +
                "objectId='" + objectId + '\'' +
                ", coin=" + coin +
                ", valid=" + valid +
                ", isPublic=" + isPublic +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}

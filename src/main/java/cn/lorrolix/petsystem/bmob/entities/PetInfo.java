/*
 * Plain mutable record for one pet row, filled from query replies and written by
 * BmobPetInfoService, with no logic beyond getters and setters. Every field starts at the Java
 * default, null or 0, and those defaults matter: updatePetInfo leaves out null strings and time
 * fields of 0 or less, but still sends level, upgradeTime and upgradeDifferSeconds when they are
 * 0.
 */
package cn.lorrolix.petsystem.bmob.entities;

/**
 * path:/1/classes/PetInfo
 */
public class PetInfo {
    private long lastFeedTime;
    private long lastWashTime;
    private int level;
    private String name;
    /**
     * Identifies the row: updatePetInfo and batch updates put it in the URL path, and the batch
     * update body leaves it null.
     */
    private String objectId;
    private String type;
    /**
     * For a single update, only a negative value keeps this field, or upgradeTime, out of the
     * request; 0 is sent.
     */
    private int upgradeDifferSeconds;
    private long upgradeTime;
    private String userId;
    private long willDirtyTime;
    private long willHungryTime;

    public long getLastFeedTime() {
        return this.lastFeedTime;
    }

    public long getLastWashTime() {
        return this.lastWashTime;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getType() {
        return this.type;
    }

    public int getUpgradeDifferSeconds() {
        return this.upgradeDifferSeconds;
    }

    public long getUpgradeTime() {
        return this.upgradeTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public long getWillDirtyTime() {
        return this.willDirtyTime;
    }

    public long getWillHungryTime() {
        return this.willHungryTime;
    }

    public void setLastFeedTime(long lastFeedTime) {
        this.lastFeedTime = lastFeedTime;
    }

    public void setLastWashTime(long lastWashTime) {
        this.lastWashTime = lastWashTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpgradeDifferSeconds(int upgradeDifferSeconds) {
        this.upgradeDifferSeconds = upgradeDifferSeconds;
    }

    public void setUpgradeTime(long upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWillDirtyTime(long willDirtyTime) {
        this.willDirtyTime = willDirtyTime;
    }

    public void setWillHungryTime(long willHungryTime) {
        this.willHungryTime = willHungryTime;
    }
}

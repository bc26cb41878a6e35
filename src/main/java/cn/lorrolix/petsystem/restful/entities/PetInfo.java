/*
 * Carries the same pet state as PetInfoBean, but keeps the pet type as a plain String rather than
 * the PetType enum. Its only constructor takes no arguments, so instances start empty and are
 * filled through setters.
 */
package cn.lorrolix.petsystem.restful.entities;

public class PetInfo {

    /**
     * id and userId are boxed Integers and stay null until set, whereas the primitive fields start
     * at zero.
     */
    private java.lang.Integer id;
    private java.lang.Integer userId;
    /**
     * type is free text with no check against PetType codes; PetType.getPetType(type) returns null
     * when it matches none of them.
     */
    private String type;
    private String name;
    private int level;
    private long upgradeTime;
    private int upgradeDifferSeconds;
    private long lastWashTime;
    private long lastFeedTime;
    private long willHungryTime;
    private long willDirtyTime;
    
    /**
     * Only calls super, leaving every field at its default.
     */
    public PetInfo() {
        super();
    }

    public java.lang.Integer getId() {
        return id;
    }
    
    public long getLastFeedTime() {
        return lastFeedTime;
    }
    
    public long getLastWashTime() {
        return lastWashTime;
    }
    
    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
    
    public String getType() {
        return type;
    }
    
    public int getUpgradeDifferSeconds() {
        return upgradeDifferSeconds;
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    public java.lang.Integer getUserId() {
        return userId;
    }


    public long getWillDirtyTime() {
        return willDirtyTime;
    }


    public long getWillHungryTime() {
        return willHungryTime;
    }

    public void setId(java.lang.Integer id) {
        this.id = id;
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

    /**
     * Stores any string unchanged, including null or an unknown code.
     */
    public void setType(String type) {
        this.type = type;
    }
    
    public void setUpgradeDifferSeconds(int upgradeDifferSeconds) {
        this.upgradeDifferSeconds = upgradeDifferSeconds;
    }
    
    public void setUpgradeTime(long upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public void setUserId(java.lang.Integer userId) {
        this.userId = userId;
    }

    public void setWillDirtyTime(long willDirtyTime) {
        this.willDirtyTime = willDirtyTime;
    }

    public void setWillHungryTime(long willHungryTime) {
        this.willHungryTime = willHungryTime;
    }

    
}

/*
 * Carries one pet's state as private fields with plain getters and setters: owner, level, name,
 * PetType, upgrade timing, last wash and feed times, and the willHungryTime and willDirtyTime
 * values. Unlike PetInfo, it stores the type as the PetType enum rather than as a code string.
 */
package cn.lorrolix.petsystem.entities;

import cn.lorrolix.petsystem.enums.PetType;

public class PetInfoBean {
	/**
	 * id and userId are boxed Integers, so they can be null, while the other numeric fields
	 * default to zero.
	 */
	private Integer id;
	private Integer userId;
	
	private int level;
	private String name;
	private PetType petType;
	
	private long upgradeTime;
	/**
	 * upgradeDifferSeconds is an int while upgradeTime is a long; nothing in this class relates
	 * the two.
	 */
	private int upgradeDifferSeconds;
	
	private long lastWashTime;
	private long lastFeedTime;
	
	private long willHungryTime;
	private long willDirtyTime;
	
	public Integer getId() {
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
	public PetType getPetType() {
		return petType;
	}
	public int getUpgradeDifferSeconds() {
		return upgradeDifferSeconds;
	}
	public long getUpgradeTime() {
		return upgradeTime;
	}
	public Integer getUserId() {
		return userId;
	}
	public long getWillDirtyTime() {
		return willDirtyTime;
	}
	public long getWillHungryTime() {
		return willHungryTime;
	}
	public void setId(Integer id) {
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
	 * Accepts null; a code string can be mapped to the enum with PetType.getPetType, which returns
	 * null for an unknown code.
	 */
	public void setPetType(PetType petType) {
		this.petType = petType;
	}
	public void setUpgradeDifferSeconds(int upgradeDifferSeconds) {
		this.upgradeDifferSeconds = upgradeDifferSeconds;
	}
	public void setUpgradeTime(long upgradeTime) {
		this.upgradeTime = upgradeTime;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setWillDirtyTime(long willDirtyTime) {
		this.willDirtyTime = willDirtyTime;
	}
	public void setWillHungryTime(long willHungryTime) {
		this.willHungryTime = willHungryTime;
	}
	
	
	
	
	
	
}

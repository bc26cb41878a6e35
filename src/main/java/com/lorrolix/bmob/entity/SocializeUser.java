/*
 * Describes a user signed in through a third-party channel, together with that user's game
 * progress, currency and play counts. channalCode takes one of the CHANNAL_ constants and gender
 * one of the GENDER_ constants, though the setters accept any value. compareTo ranks users by
 * passLevel, highest first.
 */
package com.lorrolix.bmob.entity;

public class SocializeUser {
	/**
	 * gender is a boxed Integer, so besides these three codes it can also be null when never set,
	 * which is distinct from GENDER_UNKNOWN.
	 */
	public static final int GENDER_MALE = 0; //男
	public static final int GENDER_FEMALE = 1; //女
	public static final int GENDER_UNKNOWN = -1; //未知
	
	/**
	 * Channel codes are Strings, not ints, so compare them against channalCode with equals; == on
	 * a string read from storage can be false even when the digits match.
	 */
	public static final String CHANNAL_SINAWEIBO = "1"; //新浪微博
	public static final String CHANNAL_FACEBOOK = "2"; //Facebook
	public static final String CHANNAL_GPGS = "3"; //gpgs
	public static final String CHANNAL_GAMECENTER = "4"; //gc
	public static final String CHANNAL_APPLE = "5"; //ios
	
	private String objectId;
	private String channalCode; //渠道标识 （1是新浪微博，2是Facebook ... ）
	private String channalUserId; //第三方用户ID
	private String username; //渠道用户名称
	private String displayName; //渠道用户昵称
	private Integer gender; //渠道性别 0是Male  1是Female
	private String headPicFileName; //渠道头像
	
	/**
	 * The progress, currency and play-count fields are boxed, so a user record not yet filled in
	 * leaves them null rather than zero.
	 */
	private Integer passLevel; //通关
	private Integer challengeLevel; //挑战
	private Integer score;
	private Integer coin;
	private Integer savingCoin;
	private Integer star; //星星
	/**
	 * boosterInfo is a single String; this class does not parse or check its contents.
	 */
	private String boosterInfo;
	/**
	 * removeAd, crack, beginnerPack and vip are Integers with no constants or checks here, so any
	 * value, including null, can be stored.
	 */
	private Integer removeAd; //去广告
	private Integer crack;
	private Integer beginnerPack; //新手礼包
	private String onlineTime;
	/**
	 * succTimes, failTimes and totalTimes are set independently; nothing here keeps totalTimes
	 * equal to the other two added together.
	 */
	private Integer succTimes;
	private Integer failTimes;
	private Integer totalTimes;
	private Integer vip;
	
	/**
	 * This is not a Comparable method, because the class does not implement Comparable.
	 * Subtracting this from u orders users by descending passLevel: this at 5 against u at 8 gives
	 * 3, so this sorts after u. Both passLevel values are unboxed, so a null in either throws
	 * NullPointerException.
	 */
	public int compareTo(SocializeUser u) {
		return u.getPassLevel()-this.getPassLevel();
	}
	
	public Integer getBeginnerPack() {
		return beginnerPack;
	}
	public String getBoosterInfo() {
		return boosterInfo;
	}
	public Integer getChallengeLevel() {
		return challengeLevel;
	}
	public String getChannalCode() {
		return channalCode;
	}	
	public String getChannalUserId() {
		return channalUserId;
	}
	public Integer getCoin() {
		return coin;
	}
	public Integer getCrack() {
		return crack;
	}
	public String getDisplayName() {
		return displayName;
	}
	public Integer getFailTimes() {
		return failTimes;
	}
	public Integer getGender() {
		return gender;
	}
	public String getHeadPicFileName() {
		return headPicFileName;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getOnlineTime() {
		return onlineTime;
	}
	public Integer getPassLevel() {
		return passLevel;
	}
	public Integer getRemoveAd() {
		return removeAd;
	}
	public Integer getSavingCoin() {
		return savingCoin;
	}

	public Integer getScore() {
		return score;
	}
	
	public Integer getStar() {
		return star;
	}

	public Integer getSuccTimes() {
		return succTimes;
	}

	public Integer getTotalTimes() {
		return totalTimes;
	}

	public String getUsername() {
		return username;
	}
	
	public Integer getVip() {
		return vip;
	}
	
	public void setBeginnerPack(Integer beginnerPack) {
		this.beginnerPack = beginnerPack;
	}
	public void setBoosterInfo(String boosterInfo) {
		this.boosterInfo = boosterInfo;
	}
	public void setChallengeLevel(Integer challengeLevel) {
		this.challengeLevel = challengeLevel;
	}
	public void setChannalCode(String channalCode) {
		this.channalCode = channalCode;
	}
	public void setChannalUserId(String channalUserId) {
		this.channalUserId = channalUserId;
	}
	
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setCrack(Integer crack) {
		this.crack = crack;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setFailTimes(Integer failTimes) {
		this.failTimes = failTimes;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public void setHeadPicFileName(String headPicFileName) {
		this.headPicFileName = headPicFileName;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	public void setPassLevel(Integer passLevel) {
		this.passLevel = passLevel;
	}
	public void setRemoveAd(Integer removeAd) {
		this.removeAd = removeAd;
	}
	public void setSavingCoin(Integer savingCoin) {
		this.savingCoin = savingCoin;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	public void setStar(Integer star) {
		this.star = star;
	}
	public void setSuccTimes(Integer succTimes) {
		this.succTimes = succTimes;
	}
	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVip(Integer vip) {
		this.vip = vip;
	}

	@Override
	public String toString() {
		// Quotes String fields and prints Integer fields bare, so unset values show as gender=null
		// or displayName='null'.
		return "SocializeUser{" +
			   "objectId='" + objectId + '\'' +
			   ", channalCode='" + channalCode + '\'' +
			   ", channalUserId='" + channalUserId + '\'' +
			   ", username='" + username + '\'' +
			   ", displayName='" + displayName + '\'' +
			   ", gender=" + gender +
			   ", headPicFileName='" + headPicFileName + '\'' +
			   ", passLevel=" + passLevel +
			   ", challengeLevel=" + challengeLevel +
			   ", score=" + score +
			   ", coin=" + coin +
			   ", savingCoin=" + savingCoin +
			   ", star=" + star +
			   ", boosterInfo='" + boosterInfo + '\'' +
			   ", removeAd=" + removeAd +
			   ", crack=" + crack +
			   ", beginnerPack=" + beginnerPack +
			   ", onlineTime='" + onlineTime + '\'' +
			   ", succTimes=" + succTimes +
			   ", failTimes=" + failTimes +
			   ", totalTimes=" + totalTimes +
			   ", vip=" + vip +
			   '}';
	}
}

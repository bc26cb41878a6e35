/*
 * Data holder for a user record tied to a sign-in channel. It carries profile, progress, currency,
 * booster and play-count fields, next to constants for channel codes and gender. compareTo ranks
 * users by pass level, highest first. Each field has a plain getter and setter, with no
 * validation.
 */
package cn.lorrolix.restful.entity;

import java.util.Date;

public class SocializeUser {
	
	/**
	 * The channel codes are strings, matching the String type of channalCode, so compare them with
	 * equals rather than ==.
	 */
	public static final String CHANNAL_FACEBOOK = "2";
	public static final String CHANNAL_GPGS = "3";
	public static final String CHANNAL_GAMECENTER = "4";
	public static final String CHANNAL_APPLE = "5";
	
	/**
	 * These are values for the gender field. That field is an Integer, so an unset gender is null,
	 * which differs from GENDER_UNKNOWN (0).
	 */
	public static final int GENDER_UNKNOWN = 0;
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	
	private Integer id;
	private String channalCode;
	private String channalUserId;
	private String username;
	private String displayName;//昵称
	private Integer gender;
	private String headPicFileName;//写全路径
	private Integer passLevel;//通关关卡
	private Integer challengeLevel;//挑战关卡
	private Integer score;
	private Integer coin;//金币
	private Integer savingCoin;//储蓄金币
	private Integer star;//星星
	/**
	 * This is the same layout that PKHelper.getBoosterInfo builds and PKHelper.saveBoosterInfo
	 * parses.
	 */
	private String boosterInfo;//道具信息，类似这样：booster001:3;booster002:5
	private Integer removeAd;//是否去广告
	private Integer crack;//宝箱的碎片数
	private Integer beginnerPack;//新手大礼包 0:未买，1:已买
	private String onlineTime;//最后一次登录时间
	private Integer succTimes;//关卡通关次数
	private Integer failTimes;//关卡挑战失败次数
	private Integer totalTimes;//关卡挑战次数
	private Integer vip;
	private Date createdAt;
	private Date updatedAt;

	/**
	 * Subtracts this user's pass level from the other's, so higher pass levels sort first. If this
	 * user has 5 and the other has 12, the result is 7, so this user comes after the other. Both
	 * pass levels must be set, because the Integer values are unboxed for the subtraction.
	 */
	public int compareTo(SocializeUser another) {
		return another.getPassLevel()-this.getPassLevel();
	}
	
	/**
	 * Returns 0 for not bought, 1 for bought, or null if the value was never set.
	 */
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
	public Date getCreatedAt() {
		return createdAt;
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

	public Integer getId() {
		return id;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	/**
	 * Read by compareTo, which throws on a null value.
	 */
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
	
	public Date getUpdatedAt() {
		return updatedAt;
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
	
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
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
	
	public void setId(Integer id) {
		this.id = id;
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

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}

	/**
	 * Prints all 24 fields in declaration order. The string fields are quoted, so empty and null
	 * values look different.
	 */
	@Override
	public String toString() {
		return "SocializeUser{" +
				"id=" + id +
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
				", createdAt=" + createdAt +
				", updatedAt=" + updatedAt +
				'}';
	}
}

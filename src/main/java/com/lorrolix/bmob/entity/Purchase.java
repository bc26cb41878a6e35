/*
 * Plain data holder for one purchase record: order identifiers and details, the amount, and a
 * snapshot of the buyer's progress and coin counts, alongside client version, country and
 * language. Every field is a boxed number or a String, so any field never set stays null.
 */
package com.lorrolix.bmob.entity;

public class Purchase {
    /**
     * objectId, buyCoinId and orderId are separate strings; nothing here links them or checks
     * their format.
     */
    private String objectId;
    private String userId;
    private String buyCoinId;
    private String orderId;
    private String orderInfo;
    /**
     * Float rather than a decimal type, so the amount is held as a binary floating-point value,
     * and toString prints it in Float's default format.
     */
    private Float amount;
    /**
     * level, passLevel and challengeLevel are three separate values held side by side; nothing in
     * this class derives one from another or checks them.
     */
    private Integer level;
    private Integer passLevel;
    private Integer challengeLevel;
    /**
     * coin and savingCoin, like star, succTimes and failTimes, share their names and types with
     * fields of SocializeUser, but no code here copies values between the two classes.
     */
    private Integer coin;
    private Integer savingCoin;
    private Integer star;
    private Integer succTimes;
    private Integer failTimes;
    /**
     * onlineTime is kept as a String, not a number or date, so no parsing or unit is applied here.
     */
    private String onlineTime;
    /**
     * version, country and language are free-form strings with no validation; an unset value
     * prints as version='null' in toString.
     */
    private String version;
    private String country;
    private String language;

    public Float getAmount() {
        return amount;
    }

    public String getBuyCoinId() {
        return buyCoinId;
    }

    public Integer getChallengeLevel() {
        return challengeLevel;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getCountry() {
        return country;
    }

    public Integer getFailTimes() {
        return failTimes;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLevel() {
        return level;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public Integer getPassLevel() {
        return passLevel;
    }

    public Integer getSavingCoin() {
        return savingCoin;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getSuccTimes() {
        return succTimes;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setBuyCoinId(String buyCoinId) {
        this.buyCoinId = buyCoinId;
    }

    public void setChallengeLevel(Integer challengeLevel) {
        this.challengeLevel = challengeLevel;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFailTimes(Integer failTimes) {
        this.failTimes = failTimes;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPassLevel(Integer passLevel) {
        this.passLevel = passLevel;
    }

    public void setSavingCoin(Integer savingCoin) {
        this.savingCoin = savingCoin;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setSuccTimes(Integer succTimes) {
        this.succTimes = succTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Quotes String fields and prints numeric fields bare, with null for any field still
        // unset, e.g. amount=null, level=3.
        return "Purchase{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", buyCoinId='" + buyCoinId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                ", amount=" + amount +
                ", level=" + level +
                ", passLevel=" + passLevel +
                ", challengeLevel=" + challengeLevel +
                ", coin=" + coin +
                ", savingCoin=" + savingCoin +
                ", star=" + star +
                ", succTimes=" + succTimes +
                ", failTimes=" + failTimes +
                ", onlineTime='" + onlineTime + '\'' +
                ", version='" + version + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}

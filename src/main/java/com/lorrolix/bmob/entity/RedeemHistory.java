/*
 * Links a redeem code id to a user id under its own objectId. It has no toString override, so
 * printing it gives Object's default class-and-hash form.
 */
package com.lorrolix.bmob.entity;

public class RedeemHistory {

    private String objectId;
    private String redeemId;
    private String userId;

    public String getObjectId() {
        return objectId;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRedeemId(String redeemId) {
        this.redeemId = redeemId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Pairs a PKInfoUser with an a_2 value held in its own field. That value is not read from
 * infoUser.getState() unless the caller passes that object in.
 */
package cn.lorrolix.pk.core.bmob.entities;

import m2.a_2;

public class PKInfoUserPKState {
    private PKInfoUser infoUser;
    private a_2 state;

    /**
     * Leaves both fields null until the setters are called.
     */
    public PKInfoUserPKState() {
    }

    public PKInfoUser getInfoUser() {
        return infoUser;
    }

    public a_2 getState() {
        return state;
    }

    public void setInfoUser(PKInfoUser infoUser) {
        this.infoUser = infoUser;
    }

    public void setState(a_2 state) {
        this.state = state;
    }

    public PKInfoUserPKState(PKInfoUser infoUser, a_2 state) {
        this.infoUser = infoUser;
        this.state = state;
    }
}

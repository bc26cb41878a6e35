/*
 * Combines a PKInfo record and a SocializeUser with per-match data: role flags, pet type and
 * level, and a current hp measured against a starting hp. Callers set startHp and hp before the
 * decrHp, incrHp and getHpPercent calls mean anything, because both ints start at 0. Each instance
 * creates its own a_2 state object and hands it out by reference.
 */
package cn.lorrolix.pk.core.bmob.entities;

import cn.lorrolix.petsystem.enums.PetType;

import com.lorrolix.bmob.entity.SocializeUser;

import m2.a_2;

public class PKInfoUser {
    private PKInfo pkInfo;
    private SocializeUser user;
    private boolean pkInfoExists;
    private boolean self;
    private boolean teammate;
    //宠物类别
    private PetType petType;
    //宠物等级
    private int petLevel;
    //起始保鲜值
    private int startHp;
    //保鲜值
    private int hp;
    private a_2 state = new a_2();

    /**
     * Sets only the record and the user. The three flags start false, and the pet and hp fields
     * keep their defaults until their setters are called.
     */
    public PKInfoUser(PKInfo pkInfo, SocializeUser user) {
        this.pkInfo = pkInfo;
        this.user = user;
    }

    /**
     * Subtracts, then clamps at zero. For example, hp 10 hit by 25 gives -15, which is stored as
     * 0.
     */
    public void decrHp(int hit) {
        hp -= hit;
        hp = Math.max(0, hp);
    }

    public int getHp() {
        return hp;
    }

    /**
     * Uses float division, so a startHp of 0 gives Infinity or NaN instead of throwing. For
     * example, hp 30 with startHp 120 gives 25.0.
     */
    public float getHpPercent() {
        return hp * 100.0f / startHp;
    }

    public int getPetLevel() {
        return petLevel;
    }

    public PetType getPetType() {
        return petType;
    }

    public PKInfo getPkInfo() {
        return pkInfo;
    }

    public int getStartHp() {
        return startHp;
    }

    /**
     * Returns the object itself, so changes made by the caller show up on this user.
     */
    public a_2 getState() {
        return state;
    }

    public SocializeUser getUser() {
        return user;
    }

    /**
     * Adds with no upper limit. hp can pass startHp, which makes getHpPercent return more than
     * 100.
     */
    public void incrHp(int hit) {
        hp += hit;
    }

    public boolean isPkInfoExists() {
        return pkInfoExists;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isTeammate() {
        return teammate;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setPetLevel(int petLevel) {
        this.petLevel = petLevel;
    }

    public void setPetType(PetType petType) {
        this.petType = petType;
    }

    public void setPkInfo(PKInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setPkInfoExists(boolean pkInfoExists) {
        this.pkInfoExists = pkInfoExists;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStartHp(int startHp) {
        this.startHp = startHp;
    }

    public void setTeammate(boolean teammate) {
        this.teammate = teammate;
    }

    public void setUser(SocializeUser user) {
        this.user = user;
    }

    /**
     * Shows only the record, the user and the exists flag. The pet, hp, role and state fields are
     * left out.
     */
    @Override
    public String toString() {
        return "PKInfoUser{" +
                "pkInfo=" + pkInfo +
                ", user=" + user +
                ", pkInfoExists=" + pkInfoExists +
                '}';
    }
}

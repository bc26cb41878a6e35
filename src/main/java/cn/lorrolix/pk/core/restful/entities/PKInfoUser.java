/*
 * Wraps a user's PKInfo and social profile with the state used during a match. That state covers
 * pet type and level, current and starting hp, a PlayerState, and flags for whether the record
 * exists, whether the user is a teammate, and whether it is the player's own entry. hp changes
 * through incrHp and decrHp, and getHpPercent reports it against startHp.
 */
package cn.lorrolix.pk.core.restful.entities;

import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.restful.entity.SocializeUser;

import state.PlayerState;

public class PKInfoUser {
	private PKInfo pkInfo;
	private SocializeUser user;
	private PetType petType;
	private int petLevel;
	private int hp;
	private int startHp;

	/**
	 * This is created eagerly and has no setter, so each PKInfoUser keeps the same PlayerState for
	 * its whole life.
	 */
	private PlayerState state = new PlayerState();

	private boolean pkInfoExists;
	private boolean teammate;

	private boolean self;//是否是角色自己

	public PKInfoUser(PKInfo pkInfo, SocializeUser user) {
		this.pkInfo = pkInfo;
		this.user = user;
	}

	public PKInfo getPkInfo() {
		return pkInfo;
	}

	public void setPkInfo(PKInfo pkInfo) {
		this.pkInfo = pkInfo;
	}

	public SocializeUser getUser() {
		return user;
	}

	public void setUser(SocializeUser user) {
		this.user = user;
	}

	public boolean isPkInfoExists() {
		return pkInfoExists;
	}

	public void setPkInfoExists(boolean pkInfoExists) {
		this.pkInfoExists = pkInfoExists;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * Nothing caps hp here, so it can rise above startHp and make getHpPercent exceed 100.
	 */
	public void incrHp(int value) {
		this.hp += value;
	}

	/**
	 * hp is floored at zero; for example, hp 30 minus 50 gives 0.
	 */
	public void decrHp(int value) {
		hp -= value;
		hp = Math.max(0, hp);
	}

	/**
	 * For example, hp 30 with startHp 120 gives 25.0. setStartHp must be called with a nonzero
	 * value first, because float division by zero yields Infinity or NaN instead of throwing.
	 */
	public float getHpPercent() {
		return this.hp * 100f / startHp;
	}

	public void setStartHp(int startHp) {
		this.startHp = startHp;
	}

	public int getStartHp() {
		return startHp;
	}

	public int getPetLevel() {
		return petLevel;
	}

	public void setPetLevel(int petLevel) {
		this.petLevel = petLevel;
	}

	public PetType getPetType() {
		return petType;
	}

	public void setPetType(PetType petType) {
		this.petType = petType;
	}

	public PlayerState getState() {
		return state;
	}

	public boolean isTeammate() {
		return teammate;
	}

	public void setTeammate(boolean teammate) {
		this.teammate = teammate;
	}

	@Override
	public String toString() {
		// Only the record, the user and the exists flag are printed; hp, pet and the other flags
		// are left out.
		return "PKInfoUser{" +
				"pkInfo=" + pkInfo +
				", user=" + user +
				", pkInfoExists=" + pkInfoExists +
				'}';
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public boolean isSelf() {
		return self;
	}
}

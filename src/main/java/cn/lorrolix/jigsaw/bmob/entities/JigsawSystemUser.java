/*
 * Pairs one JigsawSystem row with its matched SocializeUser; getTopRank's result list holds these
 * in leaderboard order, and sortUsers builds a pair only when a user was found for the row.
 */
package cn.lorrolix.jigsaw.bmob.entities;

import com.lorrolix.bmob.entity.SocializeUser;

public class JigsawSystemUser {
	private JigsawSystem jigsawSystem;
	private SocializeUser user;

	public JigsawSystemUser(JigsawSystem jigsawSystem, SocializeUser user) {
		super();
		this.jigsawSystem = jigsawSystem;
		this.user = user;
	}

	public JigsawSystem getJigsawSystem() {
		return jigsawSystem;
	}

	public SocializeUser getUser() {
		return user;
	}

	public void setJigsawSystem(JigsawSystem jigsawSystem) {
		this.jigsawSystem = jigsawSystem;
	}

	public void setUser(SocializeUser user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "JigsawSystemUser{" + "jigsawSystem=" + jigsawSystem + ", user=" + user + '}';
	}
}

/*
 * Pairs one JigsawInfo with the SocializeUser it belongs to, so a caller can show a result
 * together with user details; both references are held as given and can be replaced through the
 * setters.
 */
package cn.lorrolix.jigsaw.bmob.entities;

import com.lorrolix.bmob.entity.SocializeUser;

public class JigsawInfoUser {
	private JigsawInfo jigsawInfo;
	private SocializeUser user;

	public JigsawInfoUser(JigsawInfo jigsawInfo, SocializeUser user) {
		super();
		this.jigsawInfo = jigsawInfo;
		this.user = user;
	}

	public JigsawInfo getJigsawInfo() {
		return jigsawInfo;
	}

	public SocializeUser getUser() {
		return user;
	}

	public void setJigsawInfo(JigsawInfo jigsawInfo) {
		this.jigsawInfo = jigsawInfo;
	}

	public void setUser(SocializeUser user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "JigsawInfoUser{" + "jigsawInfo=" + jigsawInfo + ", user=" + user + '}';
	}
}

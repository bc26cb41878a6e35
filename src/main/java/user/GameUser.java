package user;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The local player as UserData loads and saves it: the account (user) plus lives, play times and
 * booster counts.
 */
public class GameUser {
	public SocializeUser user;
	public int lives;
	public boolean initLives;
	public long lastPlayTime;
	public long lastLostLifeTime;
	public int comment;
	public int totalPlays;
	public String language;
	/**
	 * Starts empty rather than null.
	 */
	public Map<BoosterType, Integer> boosterCounts = new HashMap<BoosterType, Integer>();

	/**
	 * True once the account has an id on the server, i.e. after the first login.
	 */
	public boolean isLoggedIn() {
		// The id is boxed, so a null id, or an id of zero or below, counts as not logged in.
		return user != null && user.getId() != null && user.getId() > 0;
	}

	@Override
	public String toString() {
		// Lists only the account, lives and total plays.
		return "GameUser{user=" + user + ", lives=" + lives + ", totalPlays=" + totalPlays + '}';
	}
}

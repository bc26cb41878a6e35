/*
 * Holds one user's PK record as plain data: record id, user id, score, booster info text, play
 * count and crack. Every numeric field is a boxed Integer, so it stays null until set. toString
 * shows every field for logging.
 */
package cn.lorrolix.pk.core.restful.entities;

public class PKInfo {
	private Integer id;

	private Integer userId;

	private Integer score;

	private String boosterInfo;

	private Integer playTimes;

	private Integer crack;

	public String getBoosterInfo() {
		return boosterInfo;
	}

	public Integer getCrack() {
		return crack;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setBoosterInfo(String boosterInfo) {
		this.boosterInfo = boosterInfo;
	}

	public void setCrack(Integer crack) {
		this.crack = crack;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Fields that were never set print as "null".
		return "PKInfo{" +
				"id=" + id +
				", userId=" + userId +
				", score=" + score +
				", boosterInfo='" + boosterInfo + '\'' +
				", playTimes=" + playTimes +
				", crack=" + crack +
				'}';
	}
}

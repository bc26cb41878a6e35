/*
 * Carries four int values, count, challengeLevel, score and passLevel, as public fields with
 * getters and setters; unset fields stay 0, and with no toString override it logs only in the
 * default object form.
 */
package com.lorrolix.bmob.entity.resps;

public class GetUserRankPositionResp {

	public int count;
	public int challengeLevel;
	public int score;
	public int passLevel;

	public int getChallengeLevel() {
		return this.challengeLevel;
	}

	public int getCount() {
		return this.count;
	}

	public int getPassLevel() {
		return this.passLevel;
	}

	public int getScore() {
		return this.score;
	}

	public void setChallengeLevel(int value) {
		this.challengeLevel = value;
	}

	public void setCount(int value) {
		this.count = value;
	}

	public void setPassLevel(int value) {
		this.passLevel = value;
	}

	public void setScore(int value) {
		this.score = value;
	}
}

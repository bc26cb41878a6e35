/*
 * Plain mutable bean for one player's pet-system row: its owner userId, row objectId, counters
 * such as petCount, happyValue and lastPetLevel, and foods and soaps held as strings. It has no
 * logic, so numbers start at 0 and strings at null until set; query replies parse into lists of it
 * through GetPetSystemResp.
 */
package cn.lorrolix.petsystem.bmob.entities;

public class PetSystem {
	private String foods;
	private int happyValue;
	private int lastPetLevel;
	private String objectId;
	private int petCount;
	private String soaps;
	private String userId;

	public String getFoods() {
		return this.foods;
	}

	public int getHappyValue() {
		return this.happyValue;
	}

	public int getLastPetLevel() {
		return this.lastPetLevel;
	}

	public String getObjectId() {
		return this.objectId;
	}

	public int getPetCount() {
		return this.petCount;
	}

	public String getSoaps() {
		return this.soaps;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setFoods(String foods) {
		this.foods = foods;
	}

	public void setHappyValue(int happyValue) {
		this.happyValue = happyValue;
	}

	public void setLastPetLevel(int lastPetLevel) {
		this.lastPetLevel = lastPetLevel;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setPetCount(int petCount) {
		this.petCount = petCount;
	}

	public void setSoaps(String soaps) {
		this.soaps = soaps;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

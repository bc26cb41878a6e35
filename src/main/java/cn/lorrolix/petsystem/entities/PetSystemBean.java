/*
 * Holds one user's pet-system state: item counts in two string-to-integer maps, plus pet count,
 * happy value and last pet level. PetSystem holds the same fields but keeps foods and soaps as
 * single strings instead of maps.
 */
package cn.lorrolix.petsystem.entities;

import java.util.Map;

public class PetSystemBean {
	private Integer id;
	private Integer userId;
	
	/**
	 * The maps are kept by reference: setFoods and setSoaps store the caller's map and the getters
	 * return that same map, so changes made outside show through.
	 */
	private Map<String,Integer> foods;
	private Map<String,Integer> soaps;
	
	private int petCount;
	private int happyValue;
	private int lastPetLevel;
	public Map<String, Integer> getFoods() {
		return foods;
	}
	public int getHappyValue() {
		return happyValue;
	}
	public Integer getId() {
		return id;
	}
	public int getLastPetLevel() {
		return lastPetLevel;
	}
	public int getPetCount() {
		return petCount;
	}
	public Map<String, Integer> getSoaps() {
		return soaps;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setFoods(Map<String, Integer> foods) {
		this.foods = foods;
	}
	public void setHappyValue(int happyValue) {
		this.happyValue = happyValue;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLastPetLevel(int lastPetLevel) {
		this.lastPetLevel = lastPetLevel;
	}
	public void setPetCount(int petCount) {
		this.petCount = petCount;
	}
	public void setSoaps(Map<String, Integer> soaps) {
		this.soaps = soaps;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	
	
}

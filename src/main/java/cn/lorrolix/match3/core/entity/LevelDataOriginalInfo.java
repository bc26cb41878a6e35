/*
 * Keeps the unparsed text of a level's configuration entries (target, scores, several spawn-chance
 * strings, chance, candidate partners and camera targets) for the LevelDataDefinition that holds
 * it. Every field is a plain String with a getter and a setter, with no conversion or checks, and
 * each stays null until set.
 */
package cn.lorrolix.match3.core.entity;

import java.io.Serializable;

/**
 * 记录关卡的原始信息
 */
public class LevelDataOriginalInfo implements Serializable{
	
	/**目标*/
	private String target;
	
	/**得分要求*/
	private String scores;
	
	/**
	 * The six spawnChance fields are independent strings; nothing in this class links them or
	 * picks between them.
	 */
	private String spawnChance;
	
	private String spawnChance2;
	
	private String spawnChance3;
	
	private String spawnChance4;
	
	private String spawnChance5;
	
	private String spawnChance6;
	
	/**
	 * Stored apart from the spawnChance strings and set and read on its own.
	 */
	private String chance;
	
	/**候选小伙伴*/
	private String candidatePartners;
	
	/**镜头锁定*/
	private String cameraTargets;

	/**
	 * Setters store the text exactly as given, null included.
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public void setSpawnChance(String spawnChance) {
		this.spawnChance = spawnChance;
	}

	public void setSpawnChance2(String spawnChance2) {
		this.spawnChance2 = spawnChance2;
	}

	public void setSpawnChance3(String spawnChance3) {
		this.spawnChance3 = spawnChance3;
	}

	public void setSpawnChance4(String spawnChance4) {
		this.spawnChance4 = spawnChance4;
	}

	public void setChance(String chance) {
		this.chance = chance;
	}

	public void setCandidatePartners(String candidatePartners) {
		this.candidatePartners = candidatePartners;
	}

	public void setCameraTargets(String cameraTargets) {
		this.cameraTargets = cameraTargets;
	}

	public String getTarget() {
		return target;
	}

	public String getScores() {
		return scores;
	}

	public String getSpawnChance() {
		return spawnChance;
	}

	public String getSpawnChance2() {
		return spawnChance2;
	}

	public String getSpawnChance3() {
		return spawnChance3;
	}

	public String getSpawnChance4() {
		return spawnChance4;
	}

	public String getChance() {
		return chance;
	}

	public String getCandidatePartners() {
		return candidatePartners;
	}

	public String getCameraTargets() {
		return cameraTargets;
	}

	public String getSpawnChance5() {
		return spawnChance5;
	}

	public void setSpawnChance5(String spawnChance5) {
		this.spawnChance5 = spawnChance5;
	}

	public String getSpawnChance6() {
		return spawnChance6;
	}

	public void setSpawnChance6(String spawnChance6) {
		this.spawnChance6 = spawnChance6;
	}
	
	

}

/*
 * Holds one level's configuration as a serializable bean: board size, star score thresholds,
 * spawn-chance maps, partner and boss settings, per-cell layer data, camera targets, the pass
 * condition and several mode flags. Values arrive through setters or by filling the maps the
 * getters return, and are read back through getters and a few lookup helpers. Per-cell data lives
 * in dataMap, keyed by grid point, where each cell maps a layer name to its string value;
 * getContext and getLayerValue read it, while hasLayer and hasLayerByPrefix check the level-wide
 * layerNames list. The unparsed source text is kept alongside in originalInfo.
 */
package cn.lorrolix.match3.core.entity;

import cn.lorrolix.jigsaw.utils.PointMapHelper;

import com.badlogic.gdx.math.GridPoint2;

import model.CameraTarget;
import leveldata.PartnerInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关卡数据定义类
 */
public class LevelDataDefinition implements Serializable{
	
	/**
	 * Fixed serialization version, so instances written before a compatible field change still
	 * deserialize, with any new fields coming back as defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	/**关卡数字*/
	private int level;
	
	/**列数*/
	private int sizeX;
	/**行数*/
	private int sizeY;
	
	/**得分要求*/
	private int[] starScores;
	
	/**基础元素出现机率*/
	private Map<String, Integer> elementChance = new HashMap<String, Integer>();
	
	/**基础元素出现机率*/
	private Map<String, Integer> basicElementChance = new HashMap<String, Integer>();
	
	/**小伙伴信息*/
	private PartnerInfo partner;
	
	/**boss坏蛋机率*/
	private Map<String, Integer> bossBadChance;
	
	/**boss坏蛋数量*/
	private int bossBadCount;
	
	/**需要击败boss的次数*/
	private int bossBeatTimes;
	
	/**候选小伙伴*/
	private Map<String, Integer> candidatePartners = new HashMap<String, Integer>();
	
	/**配置数据*/
	private Map<GridPoint2, Map<String, String>> dataMap = new HashMap<GridPoint2, Map<String,String>>();
	
	/**镜头锁定*/
	private List<CameraTarget> cameraTargets;
	
	/**过关条件*/
	private PassCondition passCondition;
	
	/**该关卡所包含的图层名称列表*/
	private List<String> layerNames;
	
	/**掉落方向*/
	private String dropDirect;
	
	/**默认小伙伴*/
	private String defaultPartner;
	
	/**是否是每日挑战*/
	private boolean dailyChallenge;
	
	/**是否无限体力*/
	private boolean unlimitedLife;
	
	/**开局赠送步数*/
	private int preAddMoves;
	
	/**是否连赢*/
	private boolean winStreak;
	
	/**连赢的关卡数量*/
	private int winStreakLevels;
	
	/**
	 * Raw text of selected level entries as read, kept next to the parsed values; toString prints
	 * it as well.
	 */
	private LevelDataOriginalInfo originalInfo;
	
	/**元数据*/
	private Map<String, String> propertyMap;
	
	

	public String getDropDirect() {
		return dropDirect;
	}

	public List<String> getLayerNames() {
		return layerNames;
	}

	public PassCondition getPassCondition() {
		return passCondition;
	}

	public void setPassCondition(PassCondition judgeCondition) {
		this.passCondition = judgeCondition;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSizeX() {
		return sizeX;
	}

	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	public int[] getStarScores() {
		return starScores;
	}

	/**
	 * The array is stored and later returned by reference, so changes the caller makes to it
	 * afterwards show up here.
	 */
	public void setStarScores(int[] starScores) {
		this.starScores = starScores;
	}

	/**
	 * There is no setter; this map starts empty, never null, and callers fill it through the
	 * returned reference.
	 */
	public Map<String, Integer> getElementChance() {
		return elementChance;
	}

	/**
	 * Like elementChance: starts empty, has no setter, and is filled through the returned map.
	 */
	public Map<String, Integer> getBasicElementChance() {
		return basicElementChance;
	}

	/**
	 * Unlike the chance maps above, this stays null until setBossBadChance is called.
	 */
	public Map<String, Integer> getBossBadChance() {
		return bossBadChance;
	}

	public PartnerInfo getPartner() {
		return partner;
	}

	public void setPartner(PartnerInfo partner) {
		this.partner = partner;
	}

	/**
	 * A missing partner gives false rather than an exception; otherwise the partner's name must
	 * equal the argument exactly, case included.
	 */
	public boolean hasPartner(String name){
		return partner != null && partner.name.equals(name);
	}
	
	public int getBossBadCount() {
		return bossBadCount;
	}

	public int getBossBeatTimes() {
		return bossBeatTimes;
	}

	/**
	 * Live map keyed by grid point; GridPoint2 compares by x and y, so any point with the same
	 * coordinates finds the cell.
	 */
	public Map<GridPoint2, Map<String, String>> getDataMap() {
		return dataMap;
	}

	public List<CameraTarget> getCameraTargets() {
		return cameraTargets;
	}

	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}

	public void setCameraTargets(List<CameraTarget> cameraTargets) {
		this.cameraTargets = cameraTargets;
	}

	public Map<String, Integer> getCandidatePartners() {
		return candidatePartners;
	}

	/**
	 * Replaces the initially empty map, so a map fetched earlier through getCandidatePartners is
	 * no longer this object's map.
	 */
	public void setCandidatePartners(Map<String, Integer> candidatePartners) {
		this.candidatePartners = candidatePartners;
	}

	public String getDefaultPartner() {
		return defaultPartner;
	}

	public void setDefaultPartner(String defaultPartner) {
		this.defaultPartner = defaultPartner;
	}

	public boolean isDailyChallenge() {
		return dailyChallenge;
	}

	public boolean isUnlimitedLife() {
		return unlimitedLife;
	}

	public LevelDataOriginalInfo getOriginalInfo() {
		return originalInfo;
	}

	public void setOriginalInfo(LevelDataOriginalInfo originalInfo) {
		this.originalInfo = originalInfo;
	}

	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}

	public void setBossBadChance(Map<String, Integer> bossBadChance) {
		this.bossBadChance = bossBadChance;
	}

	public void setBossBadCount(int bossBadCount) {
		this.bossBadCount = bossBadCount;
	}

	public void setBossBeatTimes(int bossBeatTimes) {
		this.bossBeatTimes = bossBeatTimes;
	}

	/**
	 * Replaces the initial empty map; references obtained earlier from getDataMap keep pointing at
	 * the old one.
	 */
	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
		this.dataMap = dataMap;
	}

	public void setDropDirect(String dropDirect) {
		this.dropDirect = dropDirect;
	}

	public void setDailyChallenge(boolean dailyChallenge) {
		this.dailyChallenge = dailyChallenge;
	}

	public void setUnlimitedLife(boolean unlimitedLife) {
		this.unlimitedLife = unlimitedLife;
	}

	public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}

	/**
	 * Returns the whole layer-name-to-value map for cell (x, y) as PointMapHelper finds it in
	 * dataMap; getLayerValue uses the same lookup.
	 */
	public Map<String, String> getContext(int x, int y) {
		return PointMapHelper.getValueAt(x, y, dataMap);
	}

	/**
	 * layerNames has no default value, so calling this before setLayerNames throws
	 * NullPointerException.
	 */
	public boolean hasLayer(String layerName){
		return layerNames.contains(layerName);
	}
	
	/**
	 * Returns on the first match. Example: with layers ["ice1", "grass"], prefix "ice" gives true
	 * and "wood" false; an empty prefix matches any layer, and an empty list gives false. Also
	 * needs setLayerNames first.
	 */
	public boolean hasLayerByPrefix(String layerPrefix){
		for (String layerName : layerNames) {
			if(layerName.startsWith(layerPrefix))return true;
		}
		return false;
	}
	
	/**
	 * Two-step lookup: first the cell map for (x, y), then that layer's value. Both a cell with no
	 * entry and a cell without that layer give null, so callers cannot tell them apart.
	 */
	public String getLayerValue(int x, int y, String layerName){
		Map<String, String> contextMap = PointMapHelper.getValueAt(x, y, dataMap);
		if(contextMap != null){
			return contextMap.get(layerName);
		}
		return null;
	}
	
	/**
	 * propertyMap starts null, so this needs setPropertyMap first; a key that is not present gives
	 * null.
	 */
	public String getProperty(String key){
		return propertyMap.get(key);
	}
	
	public int getPreAddMoves() {
		return preAddMoves;
	}

	public void setPreAddMoves(int preAddMoves) {
		this.preAddMoves = preAddMoves;
	}

	public boolean isWinStreak() {
		return winStreak;
	}

	public void setWinStreak(boolean winStreak) {
		this.winStreak = winStreak;
	}

	public int getWinStreakLevels() {
		return winStreakLevels;
	}

	public void setWinStreakLevels(int winStreakLevels) {
		this.winStreakLevels = winStreakLevels;
	}

	/**
	 * Prints most fields, but leaves out basicElementChance, candidatePartners, defaultPartner and
	 * propertyMap. starScores goes through Arrays.toString so its values print instead of the
	 * array identity.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("LevelDataDefinition");
		sb.append("{level=").append(level);
		sb.append(", sizeX=").append(sizeX);
		sb.append(", sizeY=").append(sizeY);
		sb.append(", starScores=").append(Arrays.toString(starScores));
		sb.append(", elementChance=").append(elementChance);
		sb.append(", partner=").append(partner);
		sb.append(", bossBadChance=").append(bossBadChance);
		sb.append(", bossBadCount=").append(bossBadCount);
		sb.append(", bossBeatTimes=").append(bossBeatTimes);
		sb.append(", dataMap=").append(dataMap);
		sb.append(", cameraTargets=").append(cameraTargets);
		sb.append(", passCondition=").append(passCondition);
		sb.append(", layerNames=").append(layerNames);
		
		sb.append(", dropDirect='").append(dropDirect).append('\'');
		sb.append(", dailyChallenge=").append(dailyChallenge);
		sb.append(", unlimitedLife=").append(unlimitedLife);
		sb.append(", preAddMoves=").append(preAddMoves);
		sb.append(", winStreak=").append(winStreak);
		sb.append(", winStreakLevels=").append(winStreakLevels);
		sb.append(", originalInfo=").append(originalInfo);
		sb.append('}');
		return sb.toString();
		
	}


	
}

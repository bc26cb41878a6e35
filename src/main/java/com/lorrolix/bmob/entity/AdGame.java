/*
 * Holds one advertised-game entry and converts it to and from a single pipe-delimited line of
 * eleven fields. parseToString writes the fields in the same order that parseToBean reads them
 * back, so the two form a round trip. compareTo orders entries by ascending pos.
 */
package com.lorrolix.bmob.entity;

public class AdGame implements Comparable<AdGame> {

	private String objectId;
	private String platform;
	private String type;
	private String gameName; //显示名
	private String packageName; //包名
	private String imageName; //显示图文件名
	private String jumpUrl; //跳转地址
	private String displayId;
	private int pos; // 排位
	private int state;
	private int chance; // 几率
	
	/**
	 * Returns null instead of throwing in three cases: the input is null or empty, the line does
	 * not split into exactly eleven fields, or one of the last three fields is not a valid int. In
	 * the last case the NumberFormatException is caught and its stack trace printed.
	 */
	public static AdGame parseToBean(String adGameStr) {
		AdGame adGame = null;
		try {
			if(adGameStr!=null&&adGameStr.length()>0) {
				// The regex escapes the pipe, because a bare | would split between every
				// character. Empty middle fields are kept as empty strings, so id||type|... still
				// yields eleven parts. A value that itself contains a pipe raises the count, and
				// parsing then returns null.
				String[] strs = adGameStr.split("\\|");
				if(strs!=null&&strs.length==11) {
					// only handed out once every field has been parsed
					AdGame parsed = new AdGame();
					parsed.setObjectId(strs[0]);
					parsed.setPlatform(strs[1]);
					parsed.setType(strs[2]);
					parsed.setGameName(strs[3]);
					parsed.setPackageName(strs[4]);
					parsed.setImageName(strs[5]);
					parsed.setJumpUrl(strs[6]);
					parsed.setDisplayId(strs[7]);
					// Index 8 is pos, 9 is chance and 10 is state, the same order parseToString
					// writes them in.
					parsed.setPos(Integer.parseInt(strs[8]));
					parsed.setChance(Integer.parseInt(strs[9]));
					parsed.setState(Integer.parseInt(strs[10]));
					adGame = parsed;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adGame;
	}

	public int getChance() {
		return chance;
	}

	public String getDisplayId() {
		return displayId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getImageName() {
		return imageName;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPlatform() {
		return platform;
	}

	public int getPos() {
		return pos;
	}

	public int getState() {
		return state;
	}

	public String getType() {
		return type;
	}

	/**
	 * Null String fields other than objectId are written as empty strings, so after a round trip
	 * through parseToBean they come back as "" rather than null. The three ints always print as
	 * decimal numbers.
	 */
	public String parseToString() {
		String text = "";
		text +=  objectId+"|"+(platform==null?"":platform)+"|"+(type==null?"":type)+"|"+(gameName==null?"":gameName)+"|"+(packageName==null?"":packageName)+"|"+(imageName==null?"":imageName)+"|"+(jumpUrl==null?"":jumpUrl)+"|"+(displayId==null?"":displayId)+"|"+pos+"|"+chance+"|"+state;
		return text;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "AdGame{" +
			   "objectId='" + objectId + '\'' +
			   ", platform='" + platform + '\'' +
			   ", type='" + type + '\'' +
			   ", gameName='" + gameName + '\'' +
			   ", packageName='" + packageName + '\'' +
			   ", imageName='" + imageName + '\'' +
			   ", jumpUrl='" + jumpUrl + '\'' +
			   ", displayId='" + displayId + '\'' +
			   ", pos=" + pos +
			   ", chance=" + chance +
			   ", state=" + state +
			   '}';
	}

	@Override
	public int compareTo(AdGame o) {
		// Subtracts positions, so a negative result puts this first: pos 1 against pos 3 gives -2,
		// and the pos 1 entry sorts ahead.
		return this.getPos()-o.getPos();
	}
	
}

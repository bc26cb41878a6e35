/*
 * Enumerates the reward kinds, each with a short code and two image paths; the two paths are the
 * same for the boosters and differ for coin and the unlimited-life rewards, which share one second
 * image.
 */
package cn.lorrolix.reward;

/**奖励类型
 */
public enum RewardType {
	/**金币*/
	coin("coin","interface/rewardCoin","common/coin"),
	boosterA("A", "interface/rewardBoosterRemoveOne", "interface/rewardBoosterRemoveOne"),
	boosterB("B", "interface/rewardBoosterBomb", "interface/rewardBoosterBomb"),
	boosterC("C", "interface/rewardBoosterCross", "interface/rewardBoosterCross"),
	unlimitedLife30Min("L30", "interface/rewardUnlimitedLife30Min", "interface/life"), //30分钟无限体力
	unlimitedLife60Min("L60", "interface/rewardUnlimitedLife60Min", "interface/life"), //60分钟无限体力
	;

	public String code;
	public String image;
	public String flyImage;
	RewardType(String code, String image,String flyImage){
		this.code = code;
		this.image = image;
		this.flyImage = flyImage;
	}
}

/*
 * Frozen overlays with a code, an image path and how many explosions clear them: frozen needs one,
 * frozen2 two.
 */
package cn.lorrolix.match3.core.enums;

public enum FrozenType {
	frozen("b1", "element/frozen", 1),
	frozen2("b2", "element/frozen2", 2);
	
	
	public String code;
	public String imageName;
	/**需要爆炸几次才能消除*/
	public int needExplodeTimes;
	
	FrozenType(String code, String imageName, int needExplodeTimes){
		this.code = code;
		this.imageName = imageName;
		this.needExplodeTimes = needExplodeTimes;
	}
}

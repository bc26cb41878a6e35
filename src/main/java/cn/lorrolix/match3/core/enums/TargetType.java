package cn.lorrolix.match3.core.enums;

/**
 * 关卡目标的定义
 * NOTE:新的目标：####这里也要定义
 */
public enum  TargetType {
	toys("toys"),  //玩具
	bubble("bubble"),  //泡泡
	barrier("barrier"),  //障碍
	devourer("devourer"),  //树魔
	typeBarrier("typeBarrier"),//类型障碍
	diamond("diamond"),  //钻石
	home("home"),  //小房子目标
	fruit("fruit"), //收集水果目标
	bee("bee"),
	chick("chick"),
	lifebuoy("lifebuoy"), //泡红包
	typeBucket("typeBucket"),  //水桶
	statue("statue"), //雕像
	drink("drink"),  //饮料
	jamJar("jamJar"),  //罐子
	compass("compass"),
	jumpAnimal("jumpAnimal"),
	bigAnimal("bigAnimal"),  //大熊
	boss("boss"),
	boss2("boss2"),
	HV("HV"),
	lock("lock"),
	bread("bread"),  //面包
	covering("covering"),  //遮罩
	dynamic("dynamic"),  //动态障碍
	plant("plant"),  //植物
	hardPlant("hardPlant"),  //带壳的植物
	coke("coke"),  //可乐
	mushroom("mushroom"),  //蘑菇
	doubleColor("doubleColor"),  //双色目标
	
	
	;

	/**
	 * Holds the same text as the constant name; it is set once in the constructor but is public
	 * and not final.
	 */
	public String code;

	TargetType(String code){
		this.code = code;
	}

}

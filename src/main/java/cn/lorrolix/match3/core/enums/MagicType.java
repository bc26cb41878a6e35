/*
 * Clearing effects, each with a code, a name and an effect level. Only help, horizontal, vertical,
 * bomb and same get nonzero levels (1, 10, 10, 100, 1000); the rest take 0 through the
 * two-argument constructor.
 */
package cn.lorrolix.match3.core.enums;

/**
 * 清除效果类型
 */
public enum MagicType {
	help("help", "help", 1),
	
	horizontal("horizontal", "horizontal", 10),
	vertical("vertical", "vertical", 10),
	bomb("bomb", "grid", 100),
	
	same("same", "same", 1000),

	hOrV("hOrV", "hOrV"),
	cross("cross", "cross"),
	bigHorizontal("bigHorizontal", "bigHorizontal"),
	bigVertical("bigVertical", "bigVertical"),
	bigBomb("bigBomb", "bigBomb"),
	bigCross("bigCross", "bigCross"),
	clear("clear", "clear"),
	
	smallHorizontal("smallHorizontal", "smallHorizontal"),
	smallBomb("smallBomb", "smallBomb"),
	smallCross("smallCross", "smallCross"),
	
	help3("help3", "help3"),
	help4("help4", "help4"),
	help5("help5", "help5"),
	help6("help6", "help6"),
	
	directT("directT", "directT"),
	directB("directB", "directB"),
	directL("directL", "directL"),
	directR("directR", "directR"),
	

	helperWithH("helperWithH", "helperWithH"),
	helperWithV("helperWithV", "helperWithV"),
	helperWithCross("helperWithCross", "helperWithCross"),
	helperWithBomb("helperWithBomb", "helperWithBomb"),
	helperWithBigH("helperWithBigH", "helperWithBigH"),
	helperWithBigV("helperWithBigV", "helperWithBigV"),
	helperWithBigCross("helperWithBigCross", "helperWithBigCross"),
	helperWithBigBomb("helperWithBigBomb", "helperWithBigBomb");
	
	
	public String code;
	/**
	 * This public field is separate from Enum.name(): for bomb, name is "grid" while name()
	 * returns "bomb".
	 */
	public String name;
	/**效果等级*/
	public int effectLevel;
	
	MagicType(String code, String name, int effectLevel){
		this.code = code;
		this.name = name;
		this.effectLevel = effectLevel;
	}
	
	/**
	 * Delegates with level 0, so every effect declared with two arguments ranks below help.
	 */
	MagicType(String code, String name){
		this(code, name, 0);
	}
	
}

package cn.lorrolix.match3.core.enums;

/**
 * 关卡状态
 */
public enum LevelState {
	/**已经过关*/
	hasPass, 
	/**已经解锁(当前关卡)*/
	current, 
	/**未解锁*/
	lock
	;
}

package cn.lorrolix.match3.core.enums;

/**
 * 判断结果
 */
public enum JudgeResult{
	/**继续*/goOn,
	/**失败*/fail,
	/**成功*/success,
	/**
	 * No comment is given for this one or gift, so what they mean is set wherever they are
	 * produced.
	 */
	reward,
	gift
}

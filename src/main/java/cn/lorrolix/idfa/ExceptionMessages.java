/*
 * Appends a throwable's message to the caller's builder and returns the builder's whole text.
 */
package cn.lorrolix.idfa;

public final class ExceptionMessages {
	/**
	 * 将Exception相关的信息append到StringBuilder并返回
	 */
	public static String appendExceptionMessage(Throwable e, StringBuilder sb){
		sb.append(e.getMessage());
		return sb.toString();
	}
}

/*
 * Builds an error log line from a caller-supplied prefix plus the exception's message, then logs
 * it with a throwable attached.
 */
package cn.lorrolix.jigsaw.restful.services;

import app.util.LogUtil;

public final class ExceptionLogger {
	/**
	 * 记录异常信息
	 * @param e
	 * @param sb
	 */
	public static void logException(Exception e, StringBuilder sb, Exception aEx){
		sb.append(e.getMessage());
		// The message comes from e, while the stack trace comes from aEx; callers in this package
		// pass the same exception for both.
		LogUtil.errorWithException(sb.toString(), aEx);
	}
}

/*
 * Builds an error log line from a caller-supplied prefix plus a throwable's message, then logs it
 * with a throwable attached.
 */
package cn.lorrolix.jigsaw.restful.services;

import app.util.LogUtil;

public final class ThrowableLogger {
	/**
	 * 记录可抛出信息
	 * @param t
	 * @param sb
	 */
	public static void logThrowable(Throwable t, StringBuilder sb, Throwable aT){
		sb.append(t.getMessage());
		// The text comes from t, while the attached stack trace comes from aT; callers in this
		// package pass the same throwable for both.
		LogUtil.errorWithException(sb.toString(), aT);
	}
}

package cn.lorrolix.jigsaw.restful.services;

import app.util.LogUtil;

/**
 * Logs a non-success HTTP status as an error.
 */
public final class StatusLogger {
	/**
	 * 记录状态码
	 * @param message
	 * @param statusCode
	 */
	public static void logStatus(String message, int statusCode){
		// The status code is appended directly after the message text.
		LogUtil.error(message + statusCode);
	}
}

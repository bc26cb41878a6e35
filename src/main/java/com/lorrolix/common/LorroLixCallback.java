package com.lorrolix.common;

/**
 * Receives the result of a platform service call (sign-in, purchase).
 */
public interface LorroLixCallback {
	public static class CallbackData {
		/**
		 * All fields start as false or null until the service fills them.
		 */
		public boolean result;
		public String msg;
		public Object data;
	}

	void callback(CallbackData callbackData);
}

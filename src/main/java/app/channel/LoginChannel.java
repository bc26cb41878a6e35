package app.channel;

import com.lorrolix.common.LorroLixCallback;

/**
 * One sign-in channel (Facebook, Google Play Games, ...). login answers with the channel's user as
 * a SocializeUser in data.
 */
public interface LoginChannel {
	void login(LorroLixCallback callback);

	void logout(LorroLixCallback callback);

	/**
	 * The boolean reports whether this channel handled the result.
	 */
	boolean handleResult(int requestCode, int resultCode, Object data);
}

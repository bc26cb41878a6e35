package login;

import app.channel.LoginChannel;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLixCallback;

import java.util.Properties;

/**
 * Stand-in for a platform's sign-in (Google Play Games on the desktop): signs in at once, under the
 * platform's channel code, as the identity given in the settings file (login.channalUserId,
 * login.username, login.displayName, login.gender); does nothing else.
 */
public class LocalLoginChannel implements LoginChannel {
	private final Properties settings;
	private final String channalCode;

	public LocalLoginChannel(Properties settings, String channalCode) {
		this.settings = settings;
		this.channalCode = channalCode;
	}

	@Override
	public void login(LorroLixCallback callback) {
		SocializeUser user = new SocializeUser();
		user.setChannalCode(channalCode);
		user.setChannalUserId(settings.getProperty("login.channalUserId"));
		user.setUsername(settings.getProperty("login.username"));
		user.setDisplayName(settings.getProperty("login.displayName"));
		user.setGender(Integer.parseInt(settings.getProperty("login.gender", "0")));
		LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
		// Always succeeds, unlike a Play Games sign-in, which can be cancelled or fail.
		data.result = true;
		data.msg = "vstring/msg_login_succeed";
		data.data = user;
		callback.callback(data);
	}

	@Override
	public void logout(LorroLixCallback callback) {
		if (callback != null) {
			LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
			data.result = true;
			callback.callback(data);
		}
	}

	@Override
	public boolean handleResult(int requestCode, int resultCode, Object data) {
		return false;
	}
}

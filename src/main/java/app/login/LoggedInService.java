package app.login;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.action.ApiConfig;
import app.bridge.RequestStep;
import app.bridge.UserData;
import app.channel.LoginChannel;

import login.DoneHandler;
import login.FinishHandler;
import login.GetServerUserHandler;
import login.GetSocializeUserHandler;
import login.LoginService;
import login.SyncUserHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sign-in service that remembers which platform the player signs in with, and runs the login
 * chain of the login package.
 */
public class LoggedInService implements LoginService {
	public LorroLix.LoginPlatform loginPlatform;
	/** The sign-in channel of each platform, as the launcher sets them. */
	public Map<LorroLix.LoginPlatform, LoginChannel> loginChannels = new HashMap<LorroLix.LoginPlatform, LoginChannel>();

	public void setLoginPlatform(LorroLix.LoginPlatform loginPlatform) {
		this.loginPlatform = loginPlatform;
	}

	/**
	 * Signs in through the channel of loginPlatform, finds or creates the player's server account and answers the
	 * callback with result, msg and the chain's params (firstLogin) as data.
	 */
	public void login(LorroLixCallback callback) {
		ApiConfig chain = new ApiConfig(3);
		List<RequestStep> steps = (List<RequestStep>) chain.primary;
		// If no channel was set for loginPlatform, the first step is handed null.
		steps.add(new GetSocializeUserHandler(loginChannels.get(loginPlatform)));
		steps.add(new GetServerUserHandler());
		steps.add(new SyncUserHandler());
		// The steps are added in the order the chain runs them; secondary is kept apart from this
		// list.
		steps.add(new DoneHandler());
		chain.secondary = new FinishHandler();
		Map<String, Object> params = new HashMap<String, Object>();
		// The callback travels in params, so the end of the chain can answer it.
		params.put("callback", callback);
		chain.runNextHandler(params);
	}

	/**
	 * Forgets the platform and the account's id, so the player and the next start do not count as
	 * logged in, and signs out of the channel.
	 */
	public void logout(LorroLixCallback callback) {
		// The channel is looked up before loginPlatform is cleared; afterwards the lookup would
		// miss it.
		LoginChannel loginChannel = loginChannels.get(loginPlatform);
		loginPlatform = null;
		UserData data = UserData.getInstance();
		data.settingsPrefs.remove("LoginPlatform");
		data.settingsPrefs.remove("id");
		// flush writes the removals, so a restart also sees the player as logged out.
		data.settingsPrefs.flush();
		if (loginChannel != null) {
			loginChannel.logout(callback);
		}
	}

	public boolean isLoggedIn() {
		// Only the in-memory platform counts; the stored preference is not read here.
		return loginPlatform != null;
	}
}

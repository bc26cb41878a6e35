package login;

import app.action.ApiConfig;
import app.bridge.RequestStep;
import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.util.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import user.GameUser;

/**
 * Joins the signed-in player to the server account. A player the server knows brings that
 * account's saved state to this device, all but the coins, which stay the device's; a new one is
 * saved on the server with the local progress under the channel's identity, and params get
 * firstLogin=true.
 */
public class SyncUserHandler extends RequestStep {
    @Override
    public void execute(final Map<String, Object> params, final ApiConfig chain) {
        // Only read in the new-account path below.
        SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
        SocializeUser serverUser = (SocializeUser) params.get("serverUser");
        LogUtil.info("SyncUserHandler.execute() - serverUser=" + serverUser);
        final UserData data = UserData.getInstance();
        final GameUser gameUser = data.loadCurrentUser();
        if (serverUser != null) {
            // the account's booster counts come with its boosterInfo; the game never sends the
            // row its coins
            serverUser.setCoin(gameUser.user.getCoin());
            // The server row replaces the local user. It keeps only the coins copied in just
            // above.
            gameUser.user = serverUser;
            // Local counts are dropped, so the counts that come with the account are not added on
            // top of them.
            gameUser.boosterCounts.clear();
            data.saveCurrentUser(gameUser);
            // This path continues at once. The new-account path continues only from the save
            // callback.
            chain.runNextHandler(params);
            return;
        }

        final SocializeUser user = gameUser.user;
        // The channel's identity and profile are copied onto the local user, which keeps its local
        // progress.
        user.setChannalCode(socializeUser.getChannalCode());
        user.setChannalUserId(socializeUser.getChannalUserId());
        user.setUsername(socializeUser.getUsername());
        user.setDisplayName(socializeUser.getDisplayName());
        user.setGender(socializeUser.getGender());
        // Asynchronous. The chain goes on only from inside the callback, on either outcome.
        ServiceRegistry.userService.saveUser(user, new ResultCallback() {
            @Override
            public void callback(CallbackData callbackData) {
                // Success needs an Integer id from the server. Any other reply counts as a
                // failure.
                if (callbackData.success && callbackData.data instanceof Integer) {
                    user.setId((Integer) callbackData.data);
                    // The user is saved locally only after the server has given it an id.
                    data.saveCurrentUser(gameUser);
                    params.put("firstLogin", true);
                    chain.runNextHandler(params);
                } else {
                    LogUtil.info("SyncUserHandler.execute() - error, callbackData=" + callbackData);
                    params.put("result", false);
                    params.put("msg", "vstring/msg_login_failed");
                    ((LoggedInService) LorroLix.loginService).setLoginPlatform(null);
                    // A failure goes through runHandler with result=false and a message, not to
                    // the next handler.
                    chain.runHandler(params);
                }
            }
        });
    }
}

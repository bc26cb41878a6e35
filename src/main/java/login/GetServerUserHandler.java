/*
 * Looks up the server account that matches the social user found by the previous step. It reads
 * "socializeUser" from params, rejects a missing user or an empty channel id, and otherwise calls
 * ServiceRegistry.userService.findUser asynchronously. On success the chain continues with
 * runNextHandler, with the found user stored under "serverUser". Every failure sets result to
 * false and the login-failed message, clears the login platform and calls runHandler.
 */
package login;

import app.action.ApiConfig;
import app.bridge.RequestStep;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.login.LoggedInService;
import app.util.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

public class GetServerUserHandler extends RequestStep {
    public GetServerUserHandler() {
    }

    @Override
    public void execute(final Map<String, Object> params, final ApiConfig chain) {
        SocializeUser socializeUser = (SocializeUser) params.get("socializeUser");
        LogUtil.info("GetServerUserHandler.handle() - socializeUser=" + socializeUser);
        // The key is reset first, so it is present but null unless the lookup succeeds with a
        // user.
        params.put("serverUser", null);
        if (socializeUser == null) {
            params.put("result", false);
            params.put("msg", "vstring/msg_login_failed");
            ((LoggedInService)LorroLix.loginService).setLoginPlatform(null);
            chain.runHandler(params);
            return;
        }

        String channelUserId = socializeUser.getChannalUserId();
        // Both null and "" count as missing; for example, a Facebook profile without an id arrives
        // here as "".
        if (channelUserId == null || "".equals(channelUserId)) {
            params.put("result", false);
            params.put("msg", "vstring/msg_login_failed");
            ((LoggedInService)LorroLix.loginService).setLoginPlatform(null);
            chain.runHandler(params);
            return;
        }

        ServiceRegistry.userService.findUser(channelUserId, new ResultCallback() {
            @Override
            public void callback(final CallbackData callbackData) {
                if (callbackData.success) {
                    SocializeUser serverUser = (SocializeUser) callbackData.data;
                    // A successful call with null data still continues down the chain, only
                    // without a serverUser.
                    if (serverUser != null) {
                        params.put("serverUser", serverUser);
                    }
                    LogUtil.info("GetServerUserHandler.handle() - success, serverUser=" + serverUser);
                    chain.runNextHandler(params);
                } else {
                    LogUtil.info("GetServerUserHandler.handle()- error,callbackData=" + callbackData);
                    params.put("result", false);
                    params.put("msg", "vstring/msg_login_failed");
                    ((LoggedInService)LorroLix.loginService).setLoginPlatform(null);
                    chain.runHandler(params);
                }
            }
        });
    }
}

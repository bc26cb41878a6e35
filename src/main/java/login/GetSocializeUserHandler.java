/*
 * The first login step runs the supplied LoginChannel's login and waits for its callback. On
 * success the returned SocializeUser is stored in params under "socializeUser" and the chain
 * advances. On failure it records result false with the channel's own message, clears the login
 * platform and calls runHandler.
 */
package login;

import app.action.ApiConfig;
import app.channel.LoginChannel;
import app.bridge.RequestStep;
import app.login.LoggedInService;
import app.util.LogUtil;

import cn.lorrolix.restful.entity.SocializeUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

public class GetSocializeUserHandler extends RequestStep {
    public LoginChannel loginChannel;
    public GetSocializeUserHandler(LoginChannel loginChannel)
    {
        this.loginChannel=loginChannel;
    }
    @Override
    public void execute(final Map<String, Object> params, final ApiConfig chain) {
        LogUtil.info("GetSocializeUserHandler.handle() - params=" + params);

        // Control returns at once; the chain continues only from inside the callback, so nothing
        // after this call can rely on params being updated.
        loginChannel.login(new LorroLixCallback() {
            @Override
            public void callback(final CallbackData callbackData) {
                if (callbackData.result) {
                    SocializeUser user = (SocializeUser) callbackData.data;
                    params.put("socializeUser", user);
                    LogUtil.info("GetSocializeUserHandler.handle() - success, user" + user);
                    chain.runNextHandler(params);
                } else {
                    LogUtil.info("GetSocializeUserHandler.handle()- error, callbackData=" + callbackData);
                    params.put("result", false);
                    // The message comes from the channel here, so a Facebook cancel passes on its
                    // login-failed key unchanged.
                    params.put("msg", callbackData.msg);
                    ((LoggedInService) LorroLix.loginService).setLoginPlatform(null);
                    chain.runHandler(params);
                }
            }
        });
    }
}

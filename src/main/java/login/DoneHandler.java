package login;

import app.action.ApiConfig;
import app.bridge.UserData;
import app.bridge.RequestStep;
import app.login.LoggedInService;
import app.util.LogUtil;
import app.util.MiscUtils;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;

import java.util.Map;

public class DoneHandler extends RequestStep {
    @Override
    public void execute(Map<String, Object> params, ApiConfig chain) {
        LogUtil.info("DoneHandler.handle() - params=" + params + ",chain=" + chain);
        // The login is marked as successful before any later handler runs.
        params.put("result", true);
        params.put("msg", "Success!");

        // save login platform
        UserData data = UserData.getInstance();
        LorroLix.LoginPlatform loggedInLoginPlatform = ((LoggedInService) LorroLix.loginService).loginPlatform;
        String code = loggedInLoginPlatform != null ? loggedInLoginPlatform.code : null;
        // A null platform and a platform with a null code both take the removal branch, which
        // removes the saved platform from settingsPrefs.
        if (code != null) {
            MiscUtils.putString(data.settingsPrefs, "LoginPlatform", code, true);
        } else {
            Preferences settingsPrefs = data.settingsPrefs;
            settingsPrefs.remove("LoginPlatform");
            settingsPrefs.flush();
        }
        chain.runNextHandler(params);
    }
}

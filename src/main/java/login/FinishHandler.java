/*
 * Ends the login chain by reading result and msg from params and sending them to the
 * LorroLixCallback stored under "callback", with the whole params map as data.
 */
package login;

import app.action.ApiConfig;
import app.bridge.RequestStep;
import app.util.LogUtil;

import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

public class FinishHandler extends RequestStep {
    @Override
    public void execute(Map<String, Object> params, ApiConfig chain) {
        LogUtil.info("FinishHandler.handle() - params=" + params + ",chain=" + chain);
        LorroLixCallback callback = (LorroLixCallback) params.get("callback");
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            // The unboxing and the toString call require both "result" and "msg" to be set
            // whenever a callback is present.
            data.result = (Boolean) params.get("result");
            data.msg = params.get("msg").toString();
            data.data = params;
            callback.callback(data);
        }
    }
}

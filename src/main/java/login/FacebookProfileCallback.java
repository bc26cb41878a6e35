/*
 * Converts the Graph API "me" response into a SocializeUser and reports it through the login
 * callback, reusing the CallbackData passed in by FacebookLoginChannel. Cancel, error and failure
 * send that data with result unchanged, which the caller starts as false, and with the failed
 * message key. Success sets result to true and attaches the user.
 */
package login;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.utils.JsonValue;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.Result;

import app.util.LogUtil;

public class FacebookProfileCallback implements GDXFacebookCallback
{
    public final LorroLixCallback callback;
    public final LorroLixCallback.CallbackData data;
    public FacebookProfileCallback(FacebookLoginChannel facebookLoginChannel, LorroLixCallback loginCallback, LorroLixCallback.CallbackData failData) {
        this.callback=loginCallback;
        this.data=failData;
    }

    @Override
    public void onCancel() {
        if(callback!=null)
        {
            data.msg="vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onError(GDXFacebookError error) {
        if(callback!=null)
        {
            data.msg="vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onFail(Throwable t) {
        if(callback!=null)
        {
            data.msg ="vstring/msg_login_failed";
            callback.callback(data);
        }
    }

    @Override
    public void onSuccess(Result result) {
        // A missing key falls back to "" through getString's default, so id and name become empty
        // strings rather than null when absent.
        JsonValue jsonValue=((JsonResult)result).getJsonValue();
        //将取到的（由各渠道封装的）第三方用户信息封装成本地用户信息
        SocializeUser user=new SocializeUser();
        user.setChannalCode("2");
        String id = jsonValue.getString("id", "");
        String name = jsonValue.getString("name", "");
        user.setChannalUserId(id);
        user.setUsername(name);
        user.setDisplayName(name);
        String gender=jsonValue.getString("gender","");
        // Gender is matched case-insensitively: "male" gives 1, "female" gives 2, and anything
        // else, including a missing value, gives 0. For example, "Female" maps to 2.
        user.setGender("male".equalsIgnoreCase(gender)?1:"female".equalsIgnoreCase(gender)?2:0);
        LogUtil.info("parseFacebookUser() - user=" + user);
        // With a null callback the user is built and logged but not delivered.
        if(callback!=null)
        {
            data.result=true;
            data.msg="vstring/msg_login_succeed";
            data.data=user;
            callback.callback(data);
        }
    }
}

/*
 * Signs a user in to Facebook through the gdx-facebook library and turns the outcome into a
 * LorroLixCallback result. login asks for read permissions, and after a successful sign-in it
 * issues a Graph request for the "me" node. FacebookProfileCallback then builds the user from that
 * response and reports to the same callback. Every failure along the way, from sign-in or from the
 * profile request, reaches the callback as result false with the login-failed message key. The
 * facebook field is created once in the constructor and is used by login, the nested Graph request
 * and logout.
 */
package login;

import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLixCallback;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookAccessToken;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

import app.channel.LoginChannel;
import app.util.LogUtil;

public class FacebookLoginChannel implements LoginChannel {
    public GDXFacebook facebook;

    /**
     * The constructor installs the Facebook system immediately, so every later call goes through
     * the instance held in facebook; session data is kept under the preference file name set
     * below.
     */
    public FacebookLoginChannel() {
        GDXFacebookConfig config = new GDXFacebookConfig();
        config.PREF_FILENAME = ".facebookSessionData";
        config.GRAPH_API_VERSION = "v2.12";
        facebook = GDXFacebookSystem.install(config);
    }

    @Override
    public void login(final LorroLixCallback loginCallback) {
        Array<String> permissions = new Array<String>();
        permissions.add("email");
        permissions.add("public_profile");
        // The sign-in uses READ mode with the email and public_profile permissions, and the
        // anonymous callback below handles all four outcomes.
        facebook.signIn(SignInMode.READ, permissions, new GDXFacebookCallback() {

            // One object is created per login call, so cancel, error and fail all send this same
            // instance; each path resets msg before sending it.
            final LorroLixCallback.CallbackData failData = new LorroLixCallback.CallbackData();
            {
                failData.result = false;
                failData.msg = "vstring/msg_login_failed";
            }

            @Override
            public void onCancel() {
                // A null loginCallback is allowed; the outcome is then only logged.
                if (loginCallback != null) {
                    failData.msg = "vstring/msg_login_failed";
                    loginCallback.callback(failData);
                }
                LogUtil.info("login.signIn.onCancel()");
            }

            @Override
            public void onError(GDXFacebookError error) {
                if (loginCallback != null) {
                    failData.msg = "vstring/msg_login_failed";
                    loginCallback.callback(failData);
                }
                LogUtil.error("login.signIn.onError() - error=" + error.getErrorMessage());
            }

            @Override
            public void onFail(Throwable t) {
                if (loginCallback != null) {
                    failData.msg ="vstring/msg_login_failed";
                    loginCallback.callback(failData);
                }
                LogUtil.info("login.signIn.onFail() -t =" + t.getMessage());
            }

            @Override
            public void onSuccess(Result result) {
                // The cast expects the sign-in result to be a SignInResult; the token is used here
                // only to log its expiry.
                GDXFacebookAccessToken accessToken = ((SignInResult) result).getAccessToken();
                LogUtil.info("login.signIn.onSuccess() - getExpiresAt=" + accessToken.getExpiresAt());
                // request the user's profile
                GDXFacebookGraphRequest request = new GDXFacebookGraphRequest();
                request.setNode("me");
                request.useCurrentAccessToken();
                // The request asks for picture and first and last names, but
                // FacebookProfileCallback reads only id, name and gender.
                request.putField("fields", "id,name,first_name,last_name,gender,picture");
                // This is a fresh CallbackData rather than failData, and it starts as a failure
                // with the failed key; FacebookProfileCallback fills it in and sends it on both
                // success and failure.
                LorroLixCallback.CallbackData profileData = new LorroLixCallback.CallbackData();
                profileData.result = false;
                profileData.msg = "vstring/msg_login_failed";
                facebook.graph(request, new FacebookProfileCallback(FacebookLoginChannel.this, loginCallback, profileData));
            }
        });
    }

    @Override
    public void logout(LorroLixCallback callback) {
        // Success is reported as soon as signOut returns, with no msg set.
        facebook.signOut(false);
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = true;
            callback.callback(data);
        }
    }
    //实现接口，对结果无需做其它处理
    @Override
    public boolean handleResult(int requestCode, int resultCode, Object data) {
        // No activity result is inspected here, and the method returns false for every input.
        return false;
    }
}

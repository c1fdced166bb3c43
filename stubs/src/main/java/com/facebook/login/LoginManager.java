// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login): Facebook's
// sign-in service can't be reached from here. A login reports "cancelled" to the registered
// callback unless a test has set an account with setTestAccount (nothing in main code does); then
// it succeeds with that account's token, denying the asked permissions that the token declines.
// The result is posted on the main thread, as after the login screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static volatile AccessToken sTestToken;
    private static volatile JSONObject sTestProfile;

    private FacebookCallback<LoginResult> mCallback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: the Facebook account that logs in from now on - its token and the Graph /me
     * profile (id, first_name, last_name, email, gender...) answered for that token. Null clears it.
     */
    public static void setTestAccount(AccessToken token, JSONObject profile) {
        sTestToken = token;
        sTestProfile = token == null ? null : profile;
    }

    /** The test account's profile when token is that account's token, else null. */
    public static JSONObject profileFor(AccessToken token) {
        AccessToken account = sTestToken;
        if (token == null || account == null || token.getToken() == null || !token.getToken().equals(account.getToken())) {
            return null;
        }
        return sTestProfile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(final Activity activity, final Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = mCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null || activity.isFinishing() || activity.isDestroyed()) return;
                AccessToken token = sTestToken;
                if (token == null) {
                    callback.onCancel();
                    return;
                }
                Set<String> denied = new HashSet<>();
                for (String permission : permissions) {
                    if (token.getDeclinedPermissions().contains(permission)) denied.add(permission);
                }
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token, denied));
            }
        });
    }
}

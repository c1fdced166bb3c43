// Stand-in for the Facebook SDK's LoginResult (com.facebook.android:facebook-login): Facebook's
// sign-in service can't be reached from here.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only the token and the denied permissions; the SDK's LoginResult also carries the granted
 * ones.
 */
public class LoginResult {

    private final AccessToken mAccessToken;
    private final Set<String> mRecentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyDeniedPermissions) {
        mAccessToken = accessToken;
        mRecentlyDeniedPermissions = Collections.unmodifiableSet(new HashSet<>(recentlyDeniedPermissions));
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public Set<String> getRecentlyDeniedPermissions() {
        return mRecentlyDeniedPermissions;
    }
}

// Stand-in for the Facebook SDK's AccessToken: Facebook's sign-in service can't be reached from
// here, so tokens only come from a test (LoginManager.setTestAccount). Serializable so that the
// app's requests holding one can be saved.
package com.facebook;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken implements Serializable {

    private static volatile AccessToken sCurrent;

    private final String mToken;
    private final HashSet<String> mDeclinedPermissions;

    /** The real constructor's arguments; the token and the declined permissions are kept. */
    public AccessToken(String accessToken, String applicationId, String userId,
                       Collection<String> permissions, Collection<String> declinedPermissions) {
        mToken = accessToken;
        mDeclinedPermissions = declinedPermissions == null ? new HashSet<String>() : new HashSet<>(declinedPermissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public Set<String> getDeclinedPermissions() {
        return Collections.unmodifiableSet(mDeclinedPermissions);
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED declined:" + mDeclinedPermissions + "}";
    }
}

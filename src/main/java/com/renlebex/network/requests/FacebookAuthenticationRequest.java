package com.renlebex.network.requests;

import com.facebook.AccessToken;
import com.renlebex.network.ApiRequest;

/**
 * Sign-in with Facebook. GaloreAPI reads the profile from the Graph API with the token, then signs
 * in with an AuthenticationRequest. The token is not sent to the app's server as such.
 */
public class FacebookAuthenticationRequest extends ApiRequest {

    private transient AccessToken accessToken;

    public FacebookAuthenticationRequest(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}

package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Ends the session, DELETE /v1/sessions/logout. The token goes in the Authentication-Token
 * header; it is kept out of the request's string form.
 */
public class LogoutRequest extends ApiRequest {

    private transient String authenticationToken;

    public LogoutRequest(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }
}

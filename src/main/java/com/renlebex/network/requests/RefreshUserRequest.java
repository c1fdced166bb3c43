package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Reloads the signed-in user, POST /v1/sessions with an empty body.
 */
public class RefreshUserRequest extends ApiRequest {

    public RefreshUserRequest() {
    }
}

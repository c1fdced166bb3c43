package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads the user's credits and promos, GET /v1/users/credits.
 */
public class LoadUserCreditsRequest extends ApiRequest {

    public LoadUserCreditsRequest() {
    }
}

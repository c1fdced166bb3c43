package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Loads the user's profile and settings, GET /v1/settings.
 */
public class ProfileRequest extends ApiRequest {

    public ProfileRequest() {
    }
}

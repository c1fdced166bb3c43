/*
 * Builds the push registration body from the token; platform is a fixed field with no setter.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Registers the device's push token, POST /v1/push_registrations:
 * {"registration_token": "...", "platform": "Android"}.
 */
public class PushTokenRequest extends ApiRequest {

    /**
     * Serialized under this name rather than the Java field name.
     */
    @SerializedName("registration_token")
    private String registrationToken;

    /**
     * Has no annotation, so it is serialized under its own name, and it holds the same value in
     * every instance.
     */
    private String platform = "Android";

    public PushTokenRequest(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }
}

package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Asks whether an email belongs to an account, GET /v1/sessions/check?email=...
 */
public class CheckEmailRequest extends ApiRequest {

    private String email;

    public CheckEmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

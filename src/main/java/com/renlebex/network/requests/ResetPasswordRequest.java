package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Asks for a password reset email, POST /v1/sessions/reset_password: {"email": "..."}.
 */
public class ResetPasswordRequest extends ApiRequest {

    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

package com.renlebex.network.requests;

import com.renlebex.model.User;
import com.renlebex.network.UserApiRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Claims an account made for the user (by a provider, or with a gift card),
 * POST /v1/sessions/account_setup: {"user": {...}, "reset_password_token": "..."}.
 */
public class AccountSetupRequest extends UserApiRequest {

    @SerializedName("reset_password_token")
    private String resetPasswordToken;

    public AccountSetupRequest(User user, String resetPasswordToken) {
        super(user);
        this.resetPasswordToken = resetPasswordToken;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }
}

/*
 * Parsed result of an email check: an authentication type code, the email, and a reset-password
 * token, each read through a getter.
 */
package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class CheckEmailResponse extends ApiResponse {
    /**
     * Expected values of authenticationType. The field is a plain int that nothing here checks
     * against them, and a missing JSON key leaves it at 0, which matches none.
     */
    public static final int REGISTRATION = 1;
    public static final int LOGIN = 2;
    public static final int CONFIRM_ACCOUNT = 3;
    public static final int GIFT_CARD_REDEMPTION = 4;

    @SerializedName("authentication_type")
    int authenticationType;

    String email;

    @SerializedName("reset_password_token")
    String resetPasswordToken;

    public int getAuthenticationType() {
        return authenticationType;
    }

    public String getEmail() {
        return email;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }
}

/*
 * Holds a new password, its confirmation and the reset token, and overrides toString so that both
 * passwords show only as asterisks of the same length.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Sets a new password with the token of a reset link, POST /v1/sessions/change_password:
 * {"password": "...", "password_confirmation": "...", "reset_password_token": "..."}.
 */
public class ChangePasswordRequest extends ApiRequest {

    private String password;

    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    @SerializedName("reset_password_token")
    private String resetPasswordToken;

    public ChangePasswordRequest(String password, String passwordConfirmation, String resetPasswordToken) {
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
        this.resetPasswordToken = resetPasswordToken;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }

    /**
     * Both passwords are masked while the string is built, as in UserApiRequest.
     */
    @Override
    public String toString() {
        // The real values are saved first so they can be put back once the string has been built
        // from the masked ones.
        String originalPassword = password;
        String originalConfirmation = passwordConfirmation;
        password = mask(password);
        passwordConfirmation = mask(passwordConfirmation);
        String str = super.toString();
        // Restoring both fields afterwards keeps the real passwords in the request that is sent.
        password = originalPassword;
        passwordConfirmation = originalConfirmation;
        return str;
    }

    private static String mask(String value) {
        if (value == null) {
            return null;
        }
        // An array of value.length() NUL chars becomes that many asterisks, so "abc" gives "***";
        // a null value stays null, so an absent field stays absent.
        return new String(new char[value.length()]).replace('\0', '*');
    }
}

package com.renlebex.network.responses;

import com.renlebex.model.Referral;
import com.renlebex.model.User;
import com.renlebex.model.UserCredit;
import com.renlebex.network.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, from POST /v1/sessions (login, sign-up, Facebook), account setup and
 * change password: {"user": {...}, "signup": true|false, "referral": {...}, "user_credit": {...}}.
 * Only "user" is always there. "signup" is the server's word on whether this call created the
 * account, which a Facebook sign-in can do without the app asking for it.
 */
public class AuthenticationResponse extends ApiResponse {
    User user;

    boolean signup;

    Referral referral;

    @SerializedName("user_credit")
    UserCredit userCredit;

    public User getUser() {
        return user;
    }

    public boolean isSignup() {
        return signup;
    }

    public Referral getReferral() {
        return referral;
    }

    public UserCredit getUserCredit() {
        return userCredit;
    }
}
